// Stand-in for the MagicFilter camera engine (not served by any reachable registry): only the members this app calls.
package com.seu.magicfilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;

import com.seu.magicfilter.widget.MagicCameraView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drives a MagicCameraView: switches cameras and saves pictures as JPEG.
 */
public class MagicEngine {
    private final MagicCameraView cameraView;

    private MagicEngine(MagicCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public interface OnPictureSavedListener {
        void onSaved(String path);
    }

    public static class Builder {
        public MagicEngine build(MagicCameraView cameraView) {
            return new MagicEngine(cameraView);
        }
    }

    public void switchCamera() {
        cameraView.switchCamera();
    }

    /**
     * Takes a picture and writes it to file (a new file inside it when file is a directory). The
     * listener gets the written path, or null when nothing could be taken or written, on a
     * background thread.
     */
    public void savePicture(final File file, final OnPictureSavedListener listener) {
        Camera camera = cameraView.getCamera();
        if (camera == null) {
            listener.onSaved(null);
            return;
        }
        camera.takePicture(null, null, (taken, cam) -> {
            cam.startPreview();
            // A camera without a sensor delivers no JPEG: the preview as drawn stands for the picture.
            byte[] data = taken != null && taken.length > 0 ? taken : drawnPreview();
            new Thread(() -> {
                File out = file.isDirectory() ? new File(file, System.currentTimeMillis() + ".jpeg") : file;
                out.getParentFile().mkdirs();
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    stream.write(data);
                    listener.onSaved(out.getAbsolutePath());
                } catch (IOException e) {
                    listener.onSaved(null);
                }
            }).start();
        });
    }

    private byte[] drawnPreview() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cameraView.getWidth()), Math.max(1, cameraView.getHeight()),
                Bitmap.Config.ARGB_8888);
        cameraView.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
