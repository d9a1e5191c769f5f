package com.fenlerix.monotroch.ui.trajectory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.base.Utils;

/**
 * Service that starts screen capture from the projection result stored in MonApplication. Each
 * captured path that is not empty goes to captureCallback.
 */
public class NotifyService extends Service {

    private static NotifyService instance;
    private static MediaProjection sMediaProjection;

    /**
     * instance is set in the constructor, so getInstance returns null until the system creates the
     * service, and after that returns the latest instance.
     */
    public NotifyService() {
        instance = this;
    }

    public static NotifyService getInstance() {
        return instance;
    }

    interface CaptureCallback {
        void capturePath(String path);
    }

    CaptureCallback captureCallback;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service enters the foreground before it asks for the projection, which recent
        // Android versions require for media projection.
        notification();
        // If the stored resultCode and data give no projection, no capture starts and the callback
        // never fires.
        sMediaProjection = MonApplication.mProjectionManager.getMediaProjection(MonApplication.resultCode, MonApplication.data);
        if (sMediaProjection != null) {
            Log.d("WOW", "Start capturing...");
            MonApplication.capturer = new ScreenCapturer(this, sMediaProjection, Utils.getApkPath()).startProjection();
            MonApplication.capturer.setListener(s -> {
                Log.e("TAG", "setListener: ======path======" + s);
                // Empty or null paths are dropped. A callback set after a capture does not receive
                // the earlier paths.
                if (!TextUtils.isEmpty(s)) {
                    if (captureCallback != null) {
                        captureCallback.capturePath(s);
                    }
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void notification() {
        // The channel and startForeground are used only on API 26 and above. On older versions no
        // foreground notification is posted.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(this, NotifyService.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            Notification notification = new NotificationCompat.Builder(this, "other")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground))
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle("Starting Service")
                    .setContentText("Starting monitoring service")
                    .setTicker("启动媒体服务")
                    .setContentIntent(pendingIntent)
                    .build();
            // The channel id must match the "other" passed to the builder above. Creating a
            // channel that already exists has no effect.
            NotificationChannel channel = new NotificationChannel("other", "其他消息", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // startForeground needs a non-zero notification id.
            startForeground(10085, notification);
        }
    }

    public void setCaptureCallback(CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
