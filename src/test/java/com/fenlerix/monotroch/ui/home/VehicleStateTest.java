package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.ui.home.state.VehicleStateActivity;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.sim.SimulatedWheel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Job 15: the vehicle state screen opened from the home screen, fed by its posts, history and the server. */
@RunWith(RobolectricTestRunner.class)
public class VehicleStateTest {

    private static int imageRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String text(VehicleStateActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stateFollowsHomePostsChartsHistoryAndRecordsAndUploads() {
        TestEnv.signIn("state1@t.example", "secret12");
        Map<String, Object> ride = new HashMap<>();
        ride.put("distance", 2000);
        ride.put("ridingTimeVal", 60);
        ride.put("topSpeedVal", 25);
        Api.getDefault(1).uptate(ride).toBlocking().first();
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        HomeFragment home = HomeDashboardTest.openConnected(wheel);
        home.ibtnState.performClick();
        Intent open = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(VehicleStateActivity.class.getName(), open.getComponent().getClassName());
        VehicleStateActivity state = Robolectric.buildActivity(VehicleStateActivity.class, open).setup().get();
        assertEquals("65.0", text(state, R.id.tv_state_voltage));
        assertEquals("30.0", text(state, R.id.tv_state_tem));
        assertEquals("35.0", text(state, R.id.tv_power_tem));
        assertEquals(R.mipmap.icon_state_green, imageRes(state.findViewById(R.id.iv_state_mos)));
        BarChart bars = state.findViewById(R.id.bar_chart);
        TestEnv.waitFor("server records", () -> bars.getData() != null);
        assertEquals(2.0f, bars.getBarData().getDataSetByIndex(0).getValues().get(0).getY(), 1e-4);

        // The wheel changes; the home screen's next 3-second post redraws the state screen.
        wheel.voltage = 6000;
        wheel.alarms = 0x02;
        wheel.powerTemp = 41;
        TestEnv.advance(600);
        TestEnv.waitFor("state post", () -> text(state, R.id.tv_state_voltage).equals("60.0"));
        assertEquals("41.0", text(state, R.id.tv_power_tem));
        assertEquals(R.mipmap.icon_state_red, imageRes(state.findViewById(R.id.iv_state_mos)));
        LineChart speed = state.findViewById(R.id.line_chart_speed);
        assertNotNull(speed.getData());
        java.util.List<com.github.mikephil.charting.data.Entry> points = speed.getData().getDataSetByIndex(0).getValues();
        assertEquals(20f, points.get(points.size() - 1).getY(), 1e-4);

        TestEnv.withText(state.getWindow().getDecorView(), state.getString(R.string.upload_data)).performClick();
        TestEnv.waitFor("upload answered", () -> state.getString(R.string.uploaded_successfully).equals(TestEnv.lastToast()));
    }

    @Test
    public void uploadNeedsLoginAndData() {
        TestEnv.sp().putString("TOKEN", "");
        VehicleStateActivity state = Robolectric.buildActivity(VehicleStateActivity.class).setup().get();
        View upload = TestEnv.withText(state.getWindow().getDecorView(), state.getString(R.string.upload_data));
        upload.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        TestEnv.signIn("state2@t.example", "secret12");
        upload.performClick();
        assertEquals(state.getString(R.string.no_data_upload), TestEnv.lastToast());
    }
}
