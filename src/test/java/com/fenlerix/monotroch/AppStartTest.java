package com.fenlerix.monotroch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.doikki.videoplayer.player.VideoViewManager;

/** Job 1: the manifest's application class is created and its set-up runs to the end. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetUpRunsWhole() {
        assertTrue(TestEnv.app() instanceof MonApplication);
        assertSame(TestEnv.app(), MonApplication.getContext());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(EasyBLE.getInstance().isInitialized());
        assertFalse(VideoViewManager.getConfig().mEnableAudioFocus);
        assertTrue(VideoViewManager.getConfig().mPlayOnMobileNetwork);
        // the last step: the file downloader holds the application context
        assertSame(TestEnv.app(), FileDownloadHelper.getAppContext());
    }

    /** A process start tells the map and location SDKs of the consent only once the prompt was agreed to. */
    @Test
    public void mapSdkStartsOnlyAfterConsent() throws Exception {
        SDKInitializer.setAgreePrivacy(TestEnv.app(), false);
        LocationClient.setAgreePrivacy(false);
        TestEnv.app().onCreate();
        assertFalse(SDKInitializer.isAgreePrivacy());

        TestEnv.sp().putBoolean("isLogin", true);
        TestEnv.app().onCreate();
        assertTrue(SDKInitializer.isAgreePrivacy());
        new LocationClient(TestEnv.app()); // refuses without the consent
    }
}
