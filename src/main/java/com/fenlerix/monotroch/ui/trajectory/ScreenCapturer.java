package com.fenlerix.monotroch.ui.trajectory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * One screenshot through a MediaProjection: startProjection mirrors the screen into an image
 * reader, the latest frame it holds one second later is saved as a PNG in the given folder, the
 * projection is stopped and the listener gets the file path on the main thread (null when no
 * frame came or saving failed). The second lets the permission prompt fade and lets the caller
 * attach its listener (TrajectoryFragment does so 500 ms after the grant).
 */
public class ScreenCapturer {

    public interface CaptureCallback {
        void onCaptured(String path);
    }

    private static final String TAG = "ScreenCapturer";

    private final Context context;
    private final MediaProjection mediaProjection;
    private final String dirPath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptureCallback listener;
    private HandlerThread thread;
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;

    public ScreenCapturer(Context context, MediaProjection mediaProjection, String dirPath) {
        this.context = context;
        this.mediaProjection = mediaProjection;
        this.dirPath = dirPath;
    }

    public ScreenCapturer startProjection() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        thread = new HandlerThread(TAG);
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                release();
            }
        }, handler);
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        handler.postDelayed(() -> {
            Image image = imageReader.acquireLatestImage();
            final String path = image == null ? null : save(image, width, height);
            if (image != null) {
                image.close();
            }
            mediaProjection.stop();
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCaptured(path);
                }
            });
        }, 1000);
        virtualDisplay = mediaProjection.createVirtualDisplay(TAG, width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
        return this;
    }

    public void setListener(CaptureCallback listener) {
        this.listener = listener;
    }

    private String save(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int pixelStride = plane.getPixelStride();
        int rowPadding = plane.getRowStride() - pixelStride * width;
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, "capture_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "save", e);
            return null;
        }
    }

    private void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
