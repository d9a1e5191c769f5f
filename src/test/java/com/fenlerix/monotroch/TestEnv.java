package com.fenlerix.monotroch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.bean.LoginBean;
import com.fenlerix.monotroch.server.VendorServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What every job test needs: the stand-in server on loopback, the Android host set up, and a way to wait. */
public final class TestEnv {

    private static VendorServer server;

    private TestEnv() {
    }

    /** The stand-in server, started once for the test JVM on 127.0.0.1:80 (the hosts file points the app at it). */
    public static synchronized VendorServer server() {
        if (server == null) {
            try {
                server = new VendorServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Permissions granted, Bluetooth and location on, as on a phone where the user has said yes. */
    public static void grantAll() {
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** What StartActivity's "Agree" leaves behind, for tests that open screens behind the privacy prompt. */
    public static void consent() {
        SDKInitializer.setAgreePrivacy(app(), true);
        LocationClient.setAgreePrivacy(true);
        sp().putBoolean("isLogin", true);
    }

    public static EasySP sp() {
        return EasySP.init(app());
    }

    /** Runs the main looper (and lets the Rx io threads work) until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles until no request of the app's client has been running for a few turns of the main looper. */
    public static void settle() {
        int[] quiet = {0};
        waitFor("requests done", () -> (quiet[0] = Api.getOkHttpClient().dispatcher().runningCallsCount() == 0
                ? quiet[0] + 1 : 0) >= 3);
    }

    /** Moves the paused main looper's clock on, running what falls due (timers, delayed posts). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Registers the account through the app's own Api (code read from the server) unless it exists, logs in and
     *  stores the session as LoginActivity does. Returns the user id. */
    public static String signIn(String email, String password) {
        server();
        Map<String, Object> login = new HashMap<>();
        login.put("principal", "PASSWORDOREMAIL&" + email);
        login.put("credentials", password);
        LoginBean bean = Api.getDefault(1).login(login).toBlocking().first();
        if (bean.getCode() != 0) {
            Api.getDefault(1).getEmailCode(email).toBlocking().first();
            Map<String, Object> reg = new HashMap<>();
            reg.put("userMobile", email);
            reg.put("code", server.lastEmailCode(email));
            reg.put("loginPassword", password);
            reg.put("nickName", email.substring(0, email.indexOf('@')));
            reg.put("birthdayTime", 946684800000L);
            Api.getDefault(1).register(reg).toBlocking().first();
            bean = Api.getDefault(1).login(login).toBlocking().first();
        }
        sp().putString("TOKEN", bean.getAccess_token()).putString("userId", bean.getUserId())
                .putString("nickName", bean.getNickName()).putString("pic", bean.getPic());
        return bean.getUserId();
    }

    /** The first view under root, depth first, that the predicate accepts, or null. */
    public static View find(View root, Predicate<View> p) {
        if (p.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
