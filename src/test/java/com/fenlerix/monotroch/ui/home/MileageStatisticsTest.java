package com.fenlerix.monotroch.ui.home;

import com.fenlerix.monotroch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MileageStatisticsTest {

    @Test
    public void tripAndTotalFromTheWheelsFrames() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        hub.findViewById(R.id.ralative_mileage_statistics).performClick();
        MileageStatisticsActivity miles = HubRig.open(hub, MileageStatisticsActivity.class);

        HubRig.pump("total", () -> "123.46km".equals(miles.tvTotal.getText().toString()));
        HubRig.pump("trip since connect", () -> "0m".equals(miles.tvCurrentTotal.getText().toString()));
        rig.wheel.tripMeters += 1500;
        rig.wheel.totalMeters += 1500;
        HubRig.pump("trip", () -> "1.50km".equals(miles.tvCurrentTotal.getText().toString()));
        HubRig.pump("total", () -> "124.96km".equals(miles.tvTotal.getText().toString()));
    }

    @Test
    public void inMilesTripAndTotalReadTheCountersAsTheDashboardDoes() {
        HubRig rig = new HubRig(true);
        HomeSettingActivity hub = rig.openHub();
        hub.findViewById(R.id.ralative_mileage_statistics).performClick();
        MileageStatisticsActivity miles = HubRig.open(hub, MileageStatisticsActivity.class);

        HubRig.pump("total", () -> "123.46mile".equals(miles.tvTotal.getText().toString()));
        HubRig.pump("trip since connect", () -> "0.0ft".equals(miles.tvCurrentTotal.getText().toString()));
        rig.wheel.tripMeters += 1500; // (int) (2734 * 1.60934) - (int) (1234 * 1.60934) = 2414 m
        HubRig.pump("trip", () -> "1.5mile".equals(miles.tvCurrentTotal.getText().toString()));
    }
}
