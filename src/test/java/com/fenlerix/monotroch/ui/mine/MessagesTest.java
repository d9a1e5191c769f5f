package com.fenlerix.monotroch.ui.mine;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.ui.mine.dynamic.DynamicActivity;
import com.fenlerix.monotroch.ui.mine.messDetail.CommentsDetailFragment;
import com.fenlerix.monotroch.ui.mine.messDetail.GiveLikeDetailFragment;
import com.fenlerix.monotroch.ui.mine.messDetail.MessageDetailActivity;
import com.fenlerix.monotroch.ui.mine.messDetail.MessageDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private MessageActivity a;

    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rc_mess);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    @Test
    public void noticesCommentsAndLikesAreListedAndOpenTheirScreens() {
        as("msg1@t.example");
        String post = publish("my ride");
        String fan = as("msg2@t.example");
        comment(post, "great");
        api().giveCancel(map("aorcId", post, "operationFlag", "0", "operationType", "0")).toBlocking().first();
        TestEnv.server().addNotice("Maintenance", "Down at 2am");
        as("msg1@t.example");

        a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView notices = list(MessageDetailFragment.class);
        RecyclerView comments = list(CommentsDetailFragment.class);
        RecyclerView likes = list(GiveLikeDetailFragment.class);
        TestEnv.waitFor("three lists", () -> count(notices) >= 1 && count(comments) == 1 && count(likes) == 1);
        assertTrue(text(row(comments, 0), R.id.tv_title).startsWith("msg2"));
        row(comments, 0).performClick();
        Intent dyn = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName() + " 4 " + fan, dyn.getComponent().getClassName() + " "
                + dyn.getStringExtra("sourceType") + " " + dyn.getStringExtra("userId"));
        row(likes, 0).performClick();
        assertEquals(fan, shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

        row(notices, 0).performClick();
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Maintenance", text(d, R.id.tv_detail_title));
        assertEquals("Down at 2am", text(d, R.id.tv_detail_content));
        assertTrue(text(d, R.id.tv_detail_time).matches(".*\\d{4}.*"));
    }
}
