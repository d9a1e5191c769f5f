package com.fenlerix.monotroch.ui.mine.set.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.ui.mine.set.set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirmListTest {

    @Test
    public void warningLeadsToTypesThenVersionsThenTheFlashScreen() {
        TestEnv.server();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.relative_set_firmware).performClick();
        TestEnv.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), set.getString(R.string.focus_que)).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(FirmListActivity.class.getName(), next.getComponent().getClassName());

        FirmListActivity list = Robolectric.buildActivity(FirmListActivity.class, next).setup().get();
        RecyclerView types = list.findViewById(R.id.recycler_type);
        RecyclerView versions = list.findViewById(R.id.recyclerview);
        TestEnv.waitFor("types and the first type's versions", () -> types.getChildCount() == 2 && versions.getChildCount() == 2);
        assertEquals("WH-A", row(types, 0, R.id.tv_version_name));
        assertEquals("V1.0.2", row(versions, 0, R.id.tv_deviceName));

        types.getChildAt(1).performClick();
        TestEnv.waitFor("WH-B versions", () -> versions.getChildCount() == 1);
        assertEquals("V2.0.0", row(versions, 0, R.id.tv_deviceName));
        versions.getChildAt(0).performClick();
        Intent flash = shadowOf(list).getNextStartedActivity();
        assertEquals(FirmwareUpdateActivity.class.getName(), flash.getComponent().getClassName());
        assertEquals("WH-B_V2.0.0.bin", flash.getStringExtra("pkgName"));
        assertEquals("fw/WH-B_V2.0.0.bin", flash.getStringExtra("apkWrap"));
        assertEquals("First release", flash.getStringExtra("perfectBug"));
    }

    private static String row(RecyclerView r, int i, int id) {
        return ((TextView) r.getChildAt(i).findViewById(id)).getText().toString();
    }
}
