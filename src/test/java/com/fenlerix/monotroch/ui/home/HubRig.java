package com.fenlerix.monotroch.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.sim.SimulatedWheel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The app as the settings jobs find it: MainActivity's home tab connected to the simulated wheel. */
final class HubRig {
    final SimulatedWheel wheel;
    final MainActivity main;

    /** A wheel saved from an earlier session: HomeFragment scans, reconnects to it and streams for a while. */
    HubRig() {
        this(false);
    }

    /** The same with the wheel (and the unit the app saved from it) in miles or kilometres. */
    HubRig(boolean miles) {
        TestEnv.server();
        TestEnv.grantAll();
        TestEnv.consent();
        wheel = new SimulatedWheel().attach(TestEnv.app());
        wheel.miles = miles;
        if (miles) {
            TestEnv.sp().putInt("Unit_type", 1);
        }
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump("notifications on", wheel::notificationsEnabled);
        TestEnv.advance(16_000);
    }

    /** Waits for the condition while the main looper's clock moves (frames, BLE queue, posted tips). */
    static void pump(String what, BooleanSupplier condition) {
        TestEnv.waitFor(what, () -> {
            TestEnv.advance(50);
            return condition.getAsBoolean();
        });
    }

    /** The gear button of the home screen, and the screen its intent opens. */
    HomeSettingActivity openHub() {
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        home.getView().findViewById(R.id.ibtn_set).performClick();
        return open(main, HomeSettingActivity.class);
    }

    /** Builds the activity that {@code from} just started, from the intent it fired. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        pump(type.getSimpleName() + " drawn", () -> true);
        return activity;
    }

    /** Lets a second of real time pass, as between two taps (Utils.isFastClick drops faster ones). */
    static void pauseBetweenTaps() {
        long t = System.currentTimeMillis();
        pump("a second between taps", () -> System.currentTimeMillis() - t > 1000);
    }

    static int dialogCount() {
        return ShadowDialog.getShownDialogs().size();
    }

    /** Waits until a dialog shown after {@code mark} holds the text. */
    static void awaitTip(int mark, String text) {
        pump("tip \"" + text + "\"", () -> tipShown(mark, text));
    }

    static boolean tipShown(int mark, String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = mark; i < shown.size(); i++) {
            if (TestEnv.withText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The newest showing dialog holding a view with this id (a picker, slider or sheet, not a tip shown meanwhile). */
    static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        pump("dialog with " + id, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view with this text in the newest showing dialog that has one (a CircleDialog button). */
    static void clickInLatestDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View found = shown.get(i).isShowing() ? TestEnv.withText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) {
                found.performClick();
                pump("click", () -> true);
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }
}
