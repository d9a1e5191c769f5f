package com.fenlerix.monotroch.mediaprojection.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenlerix.monotroch.mediaprojection.interfaces.MediaProjectionNotificationEngine;
import com.fenlerix.monotroch.mediaprojection.interfaces.MediaRecorderCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Screen recording. startService starts and binds MediaProjectionService, then asks the user for
 * screen capture with request code 10086 on the given activity; the activity's onActivityResult
 * passes the answer to createVirtualDisplay, which puts the service in the foreground and takes
 * the projection. startMediaRecorder then records the screen (video only) to an mp4 until
 * stopMediaRecorder. A projection serves one recording, so each recording asks again.
 */
public class MediaProjectionHelper {

    public static final int REQUEST_CODE = 10086;
    private static final String TAG = "MediaProjectionHelper";
    private static final int NOTIFICATION_ID = 10087;
    private static final int MAX_VIDEO_EDGE = 1920;
    private static MediaProjectionHelper instance;

    private MediaProjectionNotificationEngine notificationEngine;
    private MediaProjectionService service;
    private ServiceConnection connection;
    private MediaProjection mediaProjection;
    private boolean mediaRecorderEnable;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private File recordFile;
    private MediaRecorderCallback recorderCallback;

    public static synchronized MediaProjectionHelper getInstance() {
        if (instance == null) {
            instance = new MediaProjectionHelper();
        }
        return instance;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }

    /**
     * Binds the service if needed, then asks for screen capture on activity.
     */
    public void startService(final Activity activity) {
        if (service != null) {
            requestCapture(activity);
            return;
        }
        if (connection != null) {
            // Still binding; the capture request follows the connection.
            return;
        }
        final Context appContext = activity.getApplicationContext();
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((MediaProjectionService.LocalBinder) binder).getService();
                Activity current = activityRef.get();
                if (current != null && !current.isFinishing()) {
                    requestCapture(current);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // Started as well as bound, so it can stay in the foreground on its own.
        Intent intent = new Intent(appContext, MediaProjectionService.class);
        appContext.startService(intent);
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void requestCapture(Activity activity) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /**
     * Ends any recording, drops the projection and unbinds the service.
     */
    public void stopService(Context context) {
        stopMediaRecorder();
        releaseProjection();
        if (connection != null) {
            Context appContext = context.getApplicationContext();
            appContext.unbindService(connection);
            appContext.stopService(new Intent(appContext, MediaProjectionService.class));
        }
        connection = null;
        service = null;
    }

    /**
     * Takes the projection from the capture answer. Does nothing for another request code, a
     * refusal or an unbound service.
     *
     * @param isScreenCaptureEnable taken for the caller's form; this helper makes no screenshots
     * @param isMediaRecorderEnable whether startMediaRecorder may record with this projection
     */
    public void createVirtualDisplay(int requestCode, int resultCode, Intent data, boolean isScreenCaptureEnable, boolean isMediaRecorderEnable) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || service == null) {
            return;
        }
        releaseProjection();
        // The foreground start of type mediaProjection has to come before getMediaProjection.
        service.showForeground(notificationEngine.getNotification());
        MediaProjectionManager manager = (MediaProjectionManager) service.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = manager.getMediaProjection(resultCode, data);
        if (mediaProjection != null) {
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopMediaRecorder();
                }
            }, null);
        }
        mediaRecorderEnable = isMediaRecorderEnable;
    }

    /**
     * Starts recording the screen; the callback hears the file on stopMediaRecorder, or onFail at
     * once when recording cannot start.
     */
    public void startMediaRecorder(MediaRecorderCallback callback) {
        if (mediaProjection == null || !mediaRecorderEnable || mediaRecorder != null) {
            callback.onFail();
            return;
        }
        recorderCallback = callback;
        DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        float scale = Math.min(1f, (float) MAX_VIDEO_EDGE / Math.max(metrics.widthPixels, metrics.heightPixels));
        int width = ((int) (metrics.widthPixels * scale)) & ~1;
        int height = ((int) (metrics.heightPixels * scale)) & ~1;
        File dir = FileUtils.getCacheMovieDir(service);
        dir.mkdirs();
        recordFile = new File(dir, FileUtils.getDateName("MediaRecorder") + ".mp4");
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoEncodingBitRate(5 * width * height);
            mediaRecorder.prepare();
            virtualDisplay = mediaProjection.createVirtualDisplay("MediaRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startMediaRecorder", e);
            releaseRecorder();
            recordFile.delete();
            recorderCallback = null;
            callback.onFail();
        }
    }

    /**
     * Finishes the recording, if any, and reports the file. The projection ends with it.
     */
    public void stopMediaRecorder() {
        if (mediaRecorder == null) {
            return;
        }
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no frame was recorded yet.
            ok = false;
        }
        releaseRecorder();
        releaseProjection();
        MediaRecorderCallback callback = recorderCallback;
        recorderCallback = null;
        if (callback != null) {
            if (ok) {
                callback.onSuccess(recordFile);
            } else {
                recordFile.delete();
                callback.onFail();
            }
        }
    }

    /**
     * true while a recording runs.
     */
    public boolean isStart() {
        return mediaRecorder != null;
    }

    private void releaseRecorder() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releaseProjection() {
        if (mediaProjection != null) {
            MediaProjection projection = mediaProjection;
            mediaProjection = null;
            projection.stop();
        }
        if (service != null) {
            service.stopForeground(true);
        }
    }

    /**
     * The bound service that holds the foreground notification while the screen is projected.
     */
    public static class MediaProjectionService extends Service {

        private final IBinder binder = new LocalBinder();

        class LocalBinder extends Binder {
            MediaProjectionService getService() {
                return MediaProjectionService.this;
            }
        }

        @Override
        public IBinder onBind(Intent intent) {
            return binder;
        }

        void showForeground(Notification notification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }
}
