package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeSetTest {

    @Test
    public void rideModeChosenFromTheHubIsWrittenAndClosesOnTheEcho() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        HubRig.pump("mode shown", () -> hub.getString(R.string.comfortable_mode).equals(hub.tvMode.getText().toString()));
        hub.findViewById(R.id.ralative_mode_set).performClick();
        ModeSetActivity modes = HubRig.open(hub, ModeSetActivity.class);
        assertTrue(modes.checkboxComfortableMode.isChecked());

        HubRig.pauseBetweenTaps();
        modes.qmuiRelativeExplosiveMode.performClick();
        assertTrue(modes.checkboxExplosiveMode.isChecked());
        HubRig.pauseBetweenTaps();
        int mark = HubRig.dialogCount();
        TestEnv.withText(modes.topbar, "Save").performClick();
        HubRig.awaitTip(mark, modes.getString(R.string.mode_set_sw_exp));
        HubRig.pump("mode screen closes", modes::isFinishing);
        List<String> c = rig.wheel.commands();
        assertEquals("h", c.get(c.size() - 1));
        assertEquals(2, rig.wheel.mode);
        HubRig.pump("hub follows", () -> hub.getString(R.string.explosive_mode).equals(hub.tvMode.getText().toString()));
    }
}
