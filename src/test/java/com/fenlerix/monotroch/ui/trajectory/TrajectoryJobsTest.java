package com.fenlerix.monotroch.ui.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.sim.SimulatedWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class TrajectoryJobsTest {

    private long fixTime = 1_000_000L;
    private TrajectoryFragment tab;

    @Before
    public void setUp() {
        TestEnv.grantAll();
        TestEnv.consent();
    }

    private TrajectoryFragment openTab(String email, int languageType) {
        TestEnv.signIn(email, "secret1");
        TestEnv.sp().putInt("languageType", languageType);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor("main idle", () -> true);
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TrajectoryFragment) {
                return tab = (TrajectoryFragment) f;
            }
        }
        throw new AssertionError("no trajectory tab");
    }

    private void fix(double lat, double lng) {
        TestEnv.advance(6000);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(fixTime += 10_000);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) TestEnv.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        TestEnv.waitFor("fix sent", () -> true);
        try { // the location client reports from its worker: wait until it has posted this fix, then run it
            ((java.util.concurrent.ExecutorService) read(read(tab, "mLocationClient"), "geocoding")).submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        TestEnv.waitFor("fix delivered", () -> true);
    }

    /** What the map draws: the overlays the app added to the Baidu map (stand-in internals, read only). */
    @SuppressWarnings("unchecked")
    private static List<Object> overlays(TrajectoryFragment f) {
        return new ArrayList<>((List<Object>) read(((MapView) f.getView().findViewById(R.id.bmapView)).getMap(), "overlays"));
    }

    static Object read(Object o, String name) {
        try {
            Field field = o.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int lineLength(List<Object> overlays) {
        int longest = 0;
        for (Object o : overlays) {
            if (!(o instanceof Marker)) {
                longest = Math.max(longest, ((List<?>) read(o, "points")).size());
            }
        }
        return longest;
    }

    private static String text(TrajectoryFragment f, int id) {
        return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void recordsPausesAndSharesTheTrackScreenshot() throws Exception {
        TrajectoryFragment f = openTab("traj1@t.example", 0);
        View bmap = f.getView().findViewById(R.id.bmapView);
        assertEquals(View.VISIBLE, bmap.getVisibility());
        fix(22.50, 114.00);
        assertNotNull("first fix centres the map", ((MapView) bmap).getMap().getMapStatus().target);
        assertEquals(0, overlays(f).size());

        f.getView().findViewById(R.id.linear_start).performClick();
        assertEquals(f.getString(R.string.pause_record), text(f, R.id.tv_start));
        fix(22.501, 114.001);
        fix(22.502, 114.002);
        assertEquals(2, lineLength(overlays(f)));

        f.getView().findViewById(R.id.linear_start).performClick(); // pause
        assertEquals(f.getString(R.string.start_recording), text(f, R.id.tv_start));
        fix(22.503, 114.003);
        assertEquals(2, lineLength(overlays(f)));

        f.getView().findViewById(R.id.linear_start).performClick(); // resume: the same track goes on
        fix(22.504, 114.004);
        assertEquals(3, lineLength(overlays(f)));

        int markers = countMarkers(overlays(f));
        f.getView().findViewById(R.id.linear_end).performClick();
        assertEquals(markers + 1, countMarkers(overlays(f)));
        assertEquals(f.getString(R.string.start_recording), text(f, R.id.tv_start));
        Activity activity = f.requireActivity();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("screen capture asked for", capture);

        Intent grant = new Intent("granted");
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, grant);
        assertEquals(Activity.RESULT_OK, MonApplication.resultCode);
        assertEquals(grant, MonApplication.data);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());

        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1).get();
        Notification fg = shadowOf(service).getLastForegroundNotification();
        assertNotNull(fg);
        assertEquals("other", fg.getChannelId());
        TestEnv.advance(600);
        assertNotNull("capture callback attached", service.captureCallback);

        File png = new File(TestEnv.app().getCacheDir(), "track.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.captureCallback.capturePath(png.getAbsolutePath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue("the screenshot went into the gallery: " + stream, stream.toString().startsWith("content://media/"));
        assertNotNull(android.graphics.BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)));
        assertEquals(NotifyService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    private static void bind(String code, String name) {
        Map<String, Object> dev = new HashMap<>();
        dev.put("code", code);
        dev.put("name", name);
        com.fenlerix.monotroch.bean.CommonBean r = Api.getDefault(1).bindDevice(dev).toBlocking().first();
        assertEquals(r.getMsg() + TestEnv.sp().getString("TOKEN") + "|" + com.fenlerix.monotroch.base.EasySP.init(MonApplication.getContext()).getString("TOKEN") + "|" + (MonApplication.getContext() == TestEnv.app()), 0, r.getCode());
    }

    @Test
    public void boundDevicesAndLiveValuesFromTheConnectedWheel() {
        TestEnv.signIn("traj2@t.example", "secret1");
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        Map<String, Object> here = new HashMap<>();
        here.put("latitude", 22.6);
        here.put("longitude", 114.1);
        Api.getDefault(1).setLocation(here).toBlocking().first();
        bind("c0ffee000001", "My wheel");
        bind("a1b2c3d4e5f6", "Spare wheel");
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS);
        TrajectoryFragment f = openTab("traj2@t.example", 1);
        TestEnv.waitFor("wheel streaming", () -> {
            TestEnv.advance(100);
            return wheel.notificationsEnabled() && !text(f, R.id.tv_life).isEmpty();
        });
        // live values pushed by the home screen: 5.56 m/s is 20 km/h, 50 km of range left
        assertEquals("20.0", text(f, R.id.tv_per_hour));
        assertEquals("km/h", text(f, R.id.tv_per_hour_unit));
        assertEquals("20.0", text(f, R.id.tv_speed));
        assertEquals("50", text(f, R.id.tv_life));
        assertEquals("km", text(f, R.id.tv_life_unit));
        wheel.tripMeters += 1500;
        TestEnv.waitFor("trip mileage", () -> {
            TestEnv.advance(100);
            return "1.50".equals(text(f, R.id.tv_mileage));
        });
        assertEquals("km", text(f, R.id.tv_mileage_unit));

        // the 30 s device timer (first run after 5 s, on its own thread): the connected wheel is left off the map
        TestEnv.waitFor("device markers", () -> countMarkers(overlays(f)) > 0);
        List<Object> markers = overlays(f);
        assertEquals(1, countMarkers(markers));
        Bundle info = ((Marker) markers.get(0)).getExtraInfo();
        assertEquals("Spare wheel", info.getString("name"));
        assertEquals("a1b2c3d4e5f6", info.getString("code"));
    }

    @Test
    public void unitsFollowTheHomeScreensUnitType() {
        TrajectoryFragment f = openTab("traj3@t.example", 0);
        f.setMileage(0, 850);
        assertEquals("850.0 m", text(f, R.id.tv_mileage) + " " + text(f, R.id.tv_mileage_unit));
        f.setMileage(1, 850);
        assertEquals("2788.0 ft", text(f, R.id.tv_mileage) + " " + text(f, R.id.tv_mileage_unit));
        f.setMileage(1, 10000);
        assertEquals("6.21 mile", text(f, R.id.tv_mileage) + " " + text(f, R.id.tv_mileage_unit));
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);   // the app in German: "%.2f" writes "12,00"
        try {
            f.setMileage(1, 12000);
            assertEquals("7.46 mile", text(f, R.id.tv_mileage) + " " + text(f, R.id.tv_mileage_unit));
        } finally {
            java.util.Locale.setDefault(before);
        }
        f.setPerHour(1, 20);
        assertEquals("12.43 mph", text(f, R.id.tv_per_hour) + " " + text(f, R.id.tv_per_hour_unit));
        f.setSpeedValue(1, 12.43);
        assertEquals("12.43 mph", text(f, R.id.tv_speed) + " " + text(f, R.id.tv_speed_unit));
        f.setRemaining(1, 31);
        assertEquals("31 mile", text(f, R.id.tv_life) + " " + text(f, R.id.tv_life_unit));
    }

    /** Other languages use Google Maps: its view is shown, and without Play services (none here) the app shows
     *  Google's error dialog and never gets a map, so recording stops at the map callback. */
    @Test
    public void googleMapBranchWithoutPlayServices() {
        TrajectoryFragment f = openTab("traj4@t.example", 2);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.gmapView).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.bmapView).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trajectoryActivityShowsItsLayout() {
        TrajectoryActivity a = Robolectric.buildActivity(TrajectoryActivity.class,
                new Intent(TestEnv.app(), TrajectoryActivity.class)).setup().get();
        View content = ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(android.widget.FrameLayout.class, content.getClass());
        assertTrue(!a.isFinishing());
    }

    private static int countMarkers(List<Object> overlays) {
        int n = 0;
        for (Object o : overlays) {
            if (o instanceof Marker) {
                n++;
            }
        }
        return n;
    }
}
