package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The hub's confirm-dialog commands (calibration, riding model, unbind) and its unit and speed-reminder rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingCommandsTest {

    @Test
    public void calibrationAndRidingModelSwitchReachTheWheel() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        HubRig.pump("settings shown", () -> hub.getString(R.string.竞速模式).equals(hub.tvModelChange.getText().toString()));

        hub.findViewById(R.id.ralative_calibration_set).performClick();
        HubRig.pump("dialog", () -> true);
        int mark = HubRig.dialogCount();
        HubRig.clickInLatestDialog(hub.getString(R.string.focus_que));
        HubRig.awaitTip(mark, hub.getString(R.string.home_set_calibr));
        HubRig.awaitTip(mark, hub.getString(R.string.home_set_calibr_succ));
        assertTrue(rig.wheel.commands().containsAll(Arrays.asList("c", "y")));

        hub.findViewById(R.id.rl_model_change).performClick();
        HubRig.pump("dialog", () -> true);
        HubRig.clickInLatestDialog(hub.getString(R.string.focus_que));
        HubRig.pump("riding model follows the wheel", () -> hub.getString(R.string.越野模式).equals(hub.tvModelChange.getText().toString()));
        assertEquals(0, rig.wheel.ridingModel);
    }

    @Test
    public void unitToggleAndSpeedReminder() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        HubRig.pump("settings shown", () -> "30km/h".equals(hub.tvPlateSpeed.getText().toString()));

        int mark = HubRig.dialogCount();
        hub.findViewById(R.id.ralative_unit).performClick();
        HubRig.pump("miles shown", () -> hub.getString(R.string.unit_miles).equals(hub.textUnit.getText().toString()));
        assertTrue(rig.wheel.miles);
        assertEquals(1, TestEnv.sp().getInt("Unit_type"));
        assertEquals("18mph", hub.tvPlateSpeed.getText().toString());

        HubRig.awaitTip(HomeSettingTest.pick(hub, R.id.ralative_remind_speed, 3), hub.getString(R.string.amb_set_succ));
        assertEquals("12mph", hub.tvRemindSpeed.getText().toString());
        assertEquals(3, TestEnv.sp().getInt("remind_speed_v"));
        assertEquals(20, TestEnv.sp().getInt("remind_speed_num"));
        TestEnv.advance(4000);
        assertFalse(HubRig.tipShown(mark, hub.getString(R.string.amb_set)));
    }

    @Test
    public void unbindDropsTheWheelAndForgetsIt() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();

        hub.findViewById(R.id.ralative_unbound).performClick();
        HubRig.pump("dialog", () -> true);
        HubRig.clickInLatestDialog(hub.getString(R.string.button_sure_default));
        assertTrue(hub.isFinishing());
        assertTrue(TextUtils.isEmpty(TestEnv.sp().getString("address")));
        HubRig.pump("wheel disconnected", () -> !rig.wheel.isConnected());
        TestEnv.advance(3000);
        assertFalse(rig.wheel.isConnected());
    }
}
