package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.bean.RecordListBean;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.sim.SimulatedWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 10: the home dashboard against the simulated wheel, then the frame rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** A wheel whose address the app saved earlier: the home tab finds and connects it without a tap. */
    public static HomeFragment openConnected(SimulatedWheel wheel) {
        TestEnv.grantAll();
        TestEnv.consent();
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS);
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestEnv.waitFor("notifications on", wheel::notificationsEnabled);
        TestEnv.advance(600);
        return home;
    }

    @Test
    public void scanConnectLiveValuesLightsHornAndLocation() {
        TestEnv.grantAll();
        TestEnv.consent();
        LocationManager lm = (LocationManager) TestEnv.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = home.recyclerview;
        TestEnv.waitFor("wheel listed", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(SimulatedWheel.DEFAULT_NAME, text(list.getChildAt(0).findViewById(R.id.tv_deviceName)));
        // Utils.isFastClick drops a tap within a real second of the last one (in any test): tap until one is taken.
        TestEnv.waitFor("tap taken", () -> {
            list.getChildAt(0).performClick();
            return EasyBLE.getInstance().getConnection(SimulatedWheel.DEFAULT_ADDRESS) != null;
        });
        TestEnv.waitFor("notifications on", wheel::notificationsEnabled);
        TestEnv.advance(600);
        assertEquals("N", wheel.commands().get(0));
        assertEquals(wheel.model, TestEnv.sp().getString("deviceName"));
        assertEquals(SimulatedWheel.DEFAULT_ADDRESS, TestEnv.sp().getString("address"));
        // 5.56 m/s, 65.00 V, raw -2220, 123456 m, comfort mode, 325 W, as the wheel streams them
        assertEquals("20", text(home.dashboardView));
        assertEquals("90%", text(home.tvElectricQuantity));
        assertEquals("30.0℃", text(home.tvTemperature));
        assertEquals("123.46km", text(home.tvTotalDistance));
        assertEquals(home.getString(R.string.comfortable_mode), text(home.IconTextView));
        assertEquals("325W", text(home.tvPower));
        wheel.tripMeters += 1500;
        TestEnv.advance(600);
        assertEquals("1.50km", text(home.tvCurrentMileage));

        int on = home.getResources().getColor(R.color.white);
        int off = home.getResources().getColor(R.color.color_1D8DB3);
        assertEquals(on, home.IconTextView2.getCurrentTextColor());
        home.linearIght.performClick();
        TestEnv.advance(600);
        assertEquals(2, wheel.lightMode);
        home.linearIght.performClick();
        TestEnv.advance(600);
        assertEquals(0, wheel.lightMode);
        assertEquals(off, home.IconTextView2.getCurrentTextColor());
        home.linearWhistle.performClick();
        TestEnv.advance(100);
        assertEquals(1, wheel.hornCount);
        assertTrue(wheel.commands().containsAll(java.util.Arrays.asList("T", "E", "b")));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(47.37);
        fix.setLongitude(8.54);
        fix.setAltitude(1500);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        TestEnv.waitFor("altitude line", () -> text(home.tvAltitude).equals("1.50km"));

        // the mine tab was made before this link: its km/mi toggle still reaches the wheel
        for (Fragment f : home.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenlerix.monotroch.ui.mine.mine.MineFragment) {
                f.getView().findViewById(R.id.relative_unit).performClick();
            }
        }
        TestEnv.advance(1000);
        assertTrue(wheel.miles);
    }

    @Test
    public void savedWheelReconnectsAndFinishedRideReachesRanking() {
        TestEnv.signIn("dash1@t.example", "secret12");
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        TestEnv.grantAll();
        TestEnv.consent();
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor("notifications on", wheel::notificationsEnabled);
        TestEnv.advance(600);
        wheel.tripMeters += 750;
        TestEnv.advance(600);
        first.pause().stop().destroy();
        assertEquals(750, TestEnv.sp().getInt("updateMile"));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor("ride accepted", () -> TestEnv.sp().getInt("updateMile") == 0);
        RecordListBean days = Api.getDefault(1).recordList().toBlocking().first();
        assertEquals(0.75, days.getData().get(0).getRidingKilometers(), 1e-6);
    }

    @Test
    public void frameRulesSpeedVoltageTemperatureDistance() {
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        HomeFragment home = openConnected(wheel);
        wheel.speed = -1000;            // reversing at 10 m/s: shown as 36 km/h
        wheel.voltage = 5320;           // lowest 10 % band
        wheel.imuTemp = -13260;         // signed: -39 + 36.53
        wheel.totalMeters = 70_000;     // above 16 bits: the high word counts
        wheel.tripMeters = 100;         // below the baseline: a new baseline
        TestEnv.advance(600);
        assertEquals("36", text(home.dashboardView));
        assertEquals("10%", text(home.tvElectricQuantity));
        assertEquals("-2.5℃", text(home.tvTemperature));
        assertEquals("70.00km", text(home.tvTotalDistance));
        wheel.voltage = 5319;
        wheel.tripMeters = 600;
        TestEnv.advance(600);
        assertEquals("0%", text(home.tvElectricQuantity));
        assertEquals("500m", text(home.tvCurrentMileage));
        wheel.voltage = 6550;
        wheel.tripMeters = 1600;
        TestEnv.advance(600);
        assertEquals("100%", text(home.tvElectricQuantity));
        assertEquals("1.50km", text(home.tvCurrentMileage));
    }

    @Test
    public void frameRulesSettingsWordAndAlarmByte() {
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        HomeFragment home = openConnected(wheel);
        wheel.mode = 2;
        wheel.alarms = 0x0A;            // MOS temperature and low voltage
        TestEnv.advance(600);
        assertEquals(home.getString(R.string.explosive_mode), text(home.IconTextView));
        assertEquals("mos," + home.getString(R.string.alarm_volt_l), text(home.tvHomeFault));
        wheel.mode = 0;
        wheel.miles = true;             // bit 0 of the word: the wheel counts in miles
        wheel.alarms = 0;
        TestEnv.advance(1000);
        assertEquals(home.getString(R.string.soft_mode), text(home.IconTextView));
        assertEquals(1, TestEnv.sp().getInt("Unit_type"));
        assertEquals("123.46mile", text(home.tvTotalDistance));
        assertEquals("mph", text(home.tvUnit));
        assertEquals("50mile", text(home.tvEstimate));
        assertEquals("", text(home.tvHomeFault));
    }

    /** A wheel counting in miles: the trip is saved and uploaded in metres, as the metric ride is. */
    @Test
    public void imperialRideIsSavedAndUploadedInMetres() {
        TestEnv.signIn("dash-mi@t.example", "secret12");
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        wheel.miles = true;
        TestEnv.grantAll();
        TestEnv.consent();
        TestEnv.sp().putInt("Unit_type", 1);
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor("notifications on", wheel::notificationsEnabled);
        TestEnv.advance(600);
        wheel.tripMeters += 750;        // 0.750 mile on the wheel's counter
        TestEnv.advance(600);
        first.pause().stop().destroy();
        int saved = TestEnv.sp().getInt("updateMile");
        assertTrue("saved " + saved, Math.abs(saved - 1207) <= 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor("ride accepted", () -> TestEnv.sp().getInt("updateMile") == 0);
        RecordListBean days = Api.getDefault(1).recordList().toBlocking().first();
        assertEquals(1.21, days.getData().get(0).getRidingKilometers(), 0.011);
    }
}
