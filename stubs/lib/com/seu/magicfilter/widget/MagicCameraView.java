// Stand-in for the MagicFilter camera engine (not served by any reachable registry): only the members this app calls.
package com.seu.magicfilter.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

/**
 * Camera preview without filters: opens the camera when its surface is ready and releases it
 * when the surface goes away.
 */
public class MagicCameraView extends TextureView implements TextureView.SurfaceTextureListener {
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public Camera getCamera() {
        return camera;
    }

    /** Reopens the preview with the other camera. */
    public void switchCamera() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        release();
        if (isAvailable()) {
            open(getSurfaceTexture());
        }
    }

    private void open(SurfaceTexture texture) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(id);
                    camera.setDisplayOrientation(90);
                    camera.setPreviewTexture(texture);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    release();
                }
                return;
            }
        }
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        open(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
