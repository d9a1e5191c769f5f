package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.BatteryItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Battery pack cells and battery info, opened from the hub with what the home screen gathered, then live. */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

    @Test
    public void batteryPackShowsTheCellsAndTemperatures() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        hub.findViewById(R.id.ralative_battery).performClick();
        BatteryPackActivity pack = HubRig.open(hub, BatteryPackActivity.class);

        assertEquals("30", pack.tvMax.getText().toString());
        assertEquals("25", pack.tvMin.getText().toString());
        List<List<Integer>> rows = ((BatteryItemAdapter) pack.recycler1.getAdapter()).getDataList();
        assertEquals(5, rows.size());
        assertEquals(3300, (int) rows.get(1).get(0));
        assertEquals(3315, (int) rows.get(4).get(15));
        assertEquals(0, (int) rows.get(1).get(16));
        assertEquals(View.VISIBLE, pack.tvBat4.getVisibility());

        rig.wheel.maxTemp = 41;
        HubRig.pump("live temperature", () -> "41".equals(pack.tvMax.getText().toString()));

        rig.wheel.packStatus = 0x3C40; // fault bits 4-6 "001": what BatteryInfoActivity calls a communication fault
        HubRig.pump("fault named", () -> "Communication fault".equals(pack.tvFault1.getText().toString()));
    }

    @Test
    public void batteryInfoShowsEachPack() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        hub.findViewById(R.id.ralative_battery_info).performClick();
        BatteryInfoActivity info = HubRig.open(hub, BatteryInfoActivity.class);

        assertEquals("65.0,65.0,65.0,65.0", info.tvVoltage.getText().toString());
        assertEquals("1.5,1.5,1.5,1.5", info.elect.getText().toString());
        assertEquals("ON,ON,ON,ON", info.tvMos.getText().toString());
        assertEquals("OFF,OFF,OFF,OFF", info.tvRecharge.getText().toString());

        rig.wheel.packCurrent = 42;
        rig.wheel.packStatus = 0xFC00;
        HubRig.pump("live pack values", () -> info.elect.getText().toString().startsWith("4.2,"));
        HubRig.pump("charging shown", () -> info.tvRecharge.getText().toString().startsWith("ON,"));
    }
}
