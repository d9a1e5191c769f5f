package com.fenlerix.monotroch.ui.mine.focus;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusFansTest {

    private static RecyclerView open(String sourceType) {
        Intent intent = new Intent(TestEnv.app(), FocusFansActivity.class).putExtra("sourceType", sourceType);
        return Robolectric.buildActivity(FocusFansActivity.class, intent).setup().get().findViewById(R.id.rc_focus);
    }

    private static int following() {
        return api().getFocusFans("0", 1, 10).toBlocking().first().getData().getRecords().size();
    }

    @Test
    public void followBackFromFansThenUnfollowFromFollowing() {
        String me = as("fan1@t.example");
        String fan = as("fan2@t.example");
        api().focusCancel(map("userId", me)).toBlocking().first();
        as("fan1@t.example");

        RecyclerView fans = open("1");
        TestEnv.waitFor("fans", () -> count(fans) == 1);
        assertEquals("fan2", text(row(fans, 0), R.id.tv_item_name));
        row(fans, 0).findViewById(R.id.tv_item_focus).performClick();
        TestEnv.waitFor("followed back", () -> following() == 1);
        assertEquals(1, api().getFocusFans("1", 1, 10).toBlocking().first().getData().getRecords().get(0).getIsItMutual());
        row(fans, 0).performClick();
        Intent info = shadowOf(TestEnv.app()).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName() + " " + fan,
                info.getComponent().getClassName() + " " + info.getStringExtra("userId"));

        RecyclerView mine = open("0");
        TestEnv.waitFor("following", () -> count(mine) == 1);
        row(mine, 0).findViewById(R.id.tv_item_focus).performClick();
        tapText(null, TestEnv.app().getString(R.string.focus_que));
        TestEnv.waitFor("unfollowed", () -> count(mine) == 0);
        assertEquals(0, following());
    }
}
