/*
 * Sets up app-wide services once when the process starts, keeping the application context in a
 * static field for getContext. It wires crash reporting, logging, the image viewer, BLE scanning,
 * the video player and the file downloader, and initialises the map and location SDKs only when a
 * saved login flag is set. It applies the saved language, or the system one, but only below API
 * 24. The public static screen-capture fields are not assigned here; other code shares them
 * through this class.
 */
package com.fenlerix.monotroch.app;

import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.wandersnail.commons.poster.ThreadMode;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.tencent.bugly.crashreport.CrashReport;
import com.fenlerix.monotroch.CrashHandler;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.baseapp.BaseApplication;
import com.fenlerix.monotroch.base.commonutils.LanguageUtil;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.ScanConfiguration;
import com.fenlerix.monotroch.ble.ScannerType;
import com.fenlerix.monotroch.ui.trajectory.ScreenCapturer;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import okhttp3.OkHttpClient;

public class MonApplication extends BaseApplication {

    /**
     * Set in onCreate, so getContext returns null if it is called before the application is
     * created.
     */
    private static Context context;
    public static boolean openSkinMake;
    /**
     * These four fields are static, so their values are shared across the whole process rather
     * than held by one instance.
     */
    public static MediaProjectionManager mProjectionManager;
    public static Intent data;
    public static int resultCode;
    public static ScreenCapturer capturer;
    private CrashHandler mCrashHandler;
    public static Context getContext() {
        return context;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LogUtils.logInit(true);
        MultiDex.install(this);
        mCrashHandler = CrashHandler.getInstance();
        mCrashHandler.init(getApplicationContext(), getClass());
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        Mojito.initialize(new GlideImageLoader(this, new OkHttpClient()), new SketchImageLoadFactory());
        // Map privacy consent, SDK start, BD09LL coordinates and location consent all happen only
        // when the "isLogin" preference is true; otherwise this launch leaves those SDKs
        // uninitialised.
        if (EasySP.init(this).getBoolean("isLogin")) {
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
            LocationClient.setAgreePrivacy(true);
        }
        // A scan period of Integer.MAX_VALUE milliseconds (about 24.8 days) keeps a scan running
        // until it is stopped. It uses balanced mode, accepts devices the system has already
        // connected, and accepts only BLE devices.
        ScanConfiguration mConfig = new ScanConfiguration()
                .setScanSettings(new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build())
                .setScanPeriodMillis(Integer.MAX_VALUE)
                .setAcceptSysConnectedDevice(true)
                .setOnlyAcceptBleDevice(true);
        // With annotations not required and a MAIN default thread mode, observer methods are found
        // without marking and are called on the main thread.
        EasyBLE.getBuilder()
                .setScanConfiguration(mConfig)
                .setScannerType(ScannerType.LE)
                //观察者方法不强制要求加注解
                .setObserveAnnotationRequired(false)
                .setMethodDefaultThreadMode(ThreadMode.MAIN)
                .build()
                .initialize(this);
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //设置日志是否开启
                .setLogEnabled(false)
                //设置AudioFocus是否可用
                .setEnableAudioFocus(false)
                .setEnableOrientation(false)
                //播放手机网络
                .setPlayOnMobileNetwork(true)
                .build());
        // A saved language is used as it is; otherwise the system locale's first two characters
        // are used, e.g. "en_US" becomes "en". On API 24 and above neither branch changes the
        // context here.
        String language = EasySP.init(this).getString("language");
        if (!TextUtils.isEmpty(language)){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                LanguageUtil.attachBaseContext(context,language);
            }
        }else {
            // substring(0, 2) needs a locale string of at least two characters.
            String localeStr = String.valueOf(LanguageUtil.getSystemLocale());
            localeStr = localeStr.substring(0,2);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                LanguageUtil.attachBaseContext(context,localeStr);
            }
        }
        // Each download connection gets 15,000 ms to connect and 15,000 ms for each read.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

}
