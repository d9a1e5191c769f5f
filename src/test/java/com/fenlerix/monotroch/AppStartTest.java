package com.fenlerix.monotroch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
}
