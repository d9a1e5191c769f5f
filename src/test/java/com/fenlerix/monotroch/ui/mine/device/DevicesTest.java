package com.fenlerix.monotroch.ui.mine.device;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    private static String bind(ScanActivity scan, String name, String number) {
        ((EditText) scan.findViewById(R.id.edit_name)).setText(name);
        ((EditText) scan.findViewById(R.id.edit_old_num)).setText(number);
        scan.findViewById(R.id.btn_save).performClick();
        return TestEnv.lastToast();
    }

    private static int onServer() {
        return api().getDeviceList(1, 99).toBlocking().first().getData().getRecords().size();
    }

    @Test
    public void addByNameAndNumberThenUnbindAndATakenNumberIsRefused() {
        as("dev1@t.example");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestEnv.waitFor("empty view", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        tapText(list.findViewById(R.id.top_bar), list.getString(R.string.device_right));
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, add).setup().get();
        assertEquals(scan.getString(R.string.enter_device_name), bind(scan, "", "SN-1"));
        assertEquals(scan.getString(R.string.enter_device_number), bind(scan, "My wheel", ""));
        bind(scan, "My wheel", "SN-1001");
        TestEnv.waitFor("bound", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        TestEnv.waitFor("listed", () -> count(rows) == 1);
        assertEquals("My wheel Code:SN-1001", text(row(rows, 0), R.id.tvName) + " " + text(row(rows, 0), R.id.tvCode));

        row(rows, 0).findViewById(R.id.tvUnbind).performClick();
        tapText(null, list.getString(R.string.focus_que));
        TestEnv.waitFor("unbound", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, onServer());

        as("dev2@t.example");
        api().bindDevice(map("name", "Theirs", "code", "SN-2002")).toBlocking().first();
        as("dev3@t.example");
        ScanActivity other = Robolectric.buildActivity(ScanActivity.class).setup().get();
        bind(other, "Mine", "SN-2002");
        TestEnv.waitFor("refused", () -> "This device is already bound".equals(TestEnv.lastToast()));
        assertFalse(other.isFinishing());
    }
}
