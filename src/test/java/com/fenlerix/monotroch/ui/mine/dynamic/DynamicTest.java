package com.fenlerix.monotroch.ui.mine.dynamic;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.bean.DynamicBean;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    private DynamicActivity a;
    private RecyclerView rv;

    private void open(String sourceType, String userId, int rows) {
        Intent intent = new Intent(TestEnv.app(), DynamicActivity.class)
                .putExtra("sourceType", sourceType).putExtra("userId", userId);
        a = Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
        rv = a.findViewById(R.id.rc_dynamic);
        TestEnv.waitFor(rows + " posts", () -> count(rv) == rows);
    }

    private View item(int id) {
        return row(rv, 0).findViewById(id);
    }

    private static List<DynamicBean.DataBean.RecordsBean> posts(String userId) {
        return api().getDynamicPage(userId, "", "", 1, 10).toBlocking().first().getData().getRecords();
    }

    @Test
    public void ownPostIsLikedOnceCommentedRepliedAndDeleted() {
        String me = as("dyn1@t.example");
        publish("older post");
        String newer = publish("newer post");
        as("dyn2@t.example");
        comment(newer, "nice");
        as("dyn1@t.example");
        open("3", me, 2);
        assertEquals(View.GONE, item(R.id.tv_item_report).getVisibility());

        item(R.id.tv_item_give).performClick();
        TestEnv.waitFor("liked", () -> a.getString(R.string.dynamic_give_succ).equals(TestEnv.lastToast()));
        assertEquals("1", text(row(rv, 0), R.id.tv_item_give));
        item(R.id.tv_item_give).performClick();
        assertEquals(a.getString(R.string.dynamic_give_mess), TestEnv.lastToast());
        assertTrue(posts(me).get(0).isDidYouLikeIt());

        item(R.id.tv_item_comments).performClick();
        View pop = shadowOf(TestEnv.app()).getLatestPopupWindow().getContentView();
        RecyclerView popList = pop.findViewById(R.id.pop_rc);
        TestEnv.waitFor("comments", () -> count(popList) == 1);
        row(popList, 0).performClick();
        ((EditText) pop.findViewById(R.id.pop_edit)).setText("thanks");
        pop.findViewById(R.id.pop_tv_send).performClick();
        TestEnv.waitFor("reply listed", () -> count(popList) == 2);
        assertEquals("dyn2", api().getCommentsPop(newer, 1, 10).toBlocking().first().getData().getRecords().get(0)
                .getArticleCommenUserNameTow());
        assertEquals("2", text(row(rv, 0), R.id.tv_item_comments));

        item(R.id.tv_item_clear).performClick();
        tapText(null, a.getString(R.string.focus_que));
        TestEnv.waitFor("deleted", () -> count(rv) == 1);
        assertEquals("older post", posts(me).get(0).getContent());
        assertEquals(1, posts(me).size());
    }

    @Test
    public void othersPostOffersReportAndLikingNeedsASession() {
        String author = as("dyn3@t.example");
        String post = publish("look");
        as("dyn4@t.example");
        open("4", author, 1);
        assertEquals(View.GONE, item(R.id.tv_item_clear).getVisibility());
        item(R.id.tv_item_report).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(post, report.getStringExtra("reportArticleId"));
        TestEnv.sp().putString("TOKEN", "");
        item(R.id.tv_item_give).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        assertFalse(posts(author).get(0).isDidYouLikeIt());
    }
}
