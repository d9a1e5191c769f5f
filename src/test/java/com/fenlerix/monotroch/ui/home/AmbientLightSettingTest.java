package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;

import com.fenlerix.monotroch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmbientLightSettingTest {

    @Test
    public void lightModelChosenFromTheHubIsWrittenAndClosesOnTheEcho() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        String label = hub.getString(R.string.ambient_lighting);
        HubRig.pump("model shown", () -> (label + 3).equals(hub.tvAmbientLightSetting.getText().toString()));
        hub.findViewById(R.id.ralative_Ambient_light_setting).performClick();
        AmbientLightSettingActivity light = HubRig.open(hub, AmbientLightSettingActivity.class);
        assertEquals(10, light.recyclerview.getAdapter().getItemCount());

        light.recyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        int mark = HubRig.dialogCount();
        light.btnSave.performClick();
        HubRig.awaitTip(mark, light.getString(R.string.amb_set_succ));
        HubRig.pump("light screen closes", light::isFinishing);
        List<String> c = rig.wheel.commands();
        assertEquals(Arrays.asList("W", "M", "1"), c.subList(c.size() - 3, c.size()));
        assertEquals(1, rig.wheel.lightBand);
        HubRig.pump("hub follows", () -> (label + 1).equals(hub.tvAmbientLightSetting.getText().toString()));
    }
}
