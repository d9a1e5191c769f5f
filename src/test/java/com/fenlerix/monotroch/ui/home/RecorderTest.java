package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.mediaprojection.utils.FileUtils;
import com.fenlerix.monotroch.mediaprojection.utils.MediaProjectionHelper.MediaProjectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Proxy;

/** Job 11: the driving recorder on the home screen, recording the screen through MediaProjectionHelper. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /** What the system hands back when the user allows screen capture: a token for a projection it grants. */
    static Intent captureGranted() {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, a) -> {
                    Class<?> r = m.getReturnType();
                    return m.getName().equals("asBinder") ? token : r == boolean.class ? Boolean.TRUE
                            : r == int.class ? (a != null && a.length == 1 ? a[0] : 0) : null;
                });
        token.attachInterface(projection, "android.media.projection.IMediaProjection");
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return data;
    }

    /** Utils.isFastClick drops a tap within a real second of the last accepted one. */
    static void pauseBetweenTaps() {
        long t = System.currentTimeMillis();
        TestEnv.waitFor("a second between taps", () -> System.currentTimeMillis() - t > 1000);
    }

    static MainActivity openHome() {
        TestEnv.server();
        TestEnv.grantAll();
        TestEnv.consent();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The recording service as the system creates it for the helper's bindService. */
    static MediaProjectionService bindable() {
        MediaProjectionService service = Robolectric.buildService(MediaProjectionService.class).create().get();
        shadowOf(TestEnv.app()).setComponentNameAndServiceForBindService(
                new ComponentName(TestEnv.app(), MediaProjectionService.class), service.onBind(null));
        return service;
    }

    @Test
    public void singleTapRecordsWithNotificationAndStopOpensEditorWithFile() {
        MainActivity main = openHome();
        View root = home(main).getView();
        MediaProjectionService service = bindable();

        root.findViewById(R.id.linear_video).performClick();
        TestEnv.advance(100);
        assertEquals(View.VISIBLE, root.findViewById(R.id.camera).getVisibility());

        pauseBetweenTaps();
        root.findViewById(R.id.relative_top_layout).performClick();
        TestEnv.advance(100);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10086, ask.requestCode);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, captureGranted());
        TestEnv.advance(100);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Screen recording in progress", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_twinkle).getVisibility());

        pauseBetweenTaps();
        root.findViewById(R.id.relative_top_layout).performClick();
        TestEnv.advance(100);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        File video = new File(edit.getStringExtra("videoUrl"));
        assertEquals(FileUtils.getCacheMovieDir(main), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("MediaRecorder_\\d{8}_\\d{6}\\.mp4"));
        Intent scan = shadowOf(TestEnv.app()).getBroadcastIntents().get(shadowOf(TestEnv.app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(video), scan.getData());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(View.GONE, root.findViewById(R.id.iv_twinkle).getVisibility());
    }

    /** A second tap within a second is dropped; refusing the capture closes the camera and ends the service. */
    @Test
    public void quickSecondTapIgnoredAndRefusalClosesCamera() {
        MainActivity main = openHome();
        View root = home(main).getView();
        bindable();
        root.findViewById(R.id.linear_video).performClick();
        TestEnv.advance(100);
        pauseBetweenTaps();
        root.findViewById(R.id.relative_top_layout).performClick();
        TestEnv.advance(100);
        root.findViewById(R.id.relative_top_layout).performClick();
        TestEnv.advance(100);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        TestEnv.advance(100);
        assertEquals(View.GONE, root.findViewById(R.id.camera).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab).getVisibility());
        assertEquals(MediaProjectionService.class.getName(), shadowOf(TestEnv.app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, shadowOf(TestEnv.app()).getUnboundServiceConnections().size());
    }
}
