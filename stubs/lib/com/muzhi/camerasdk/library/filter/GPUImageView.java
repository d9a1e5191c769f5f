// Stand-in for the CameraSDK filter library (not served by any reachable registry): only the members this app calls.
package com.muzhi.camerasdk.library.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.muzhi.camerasdk.library.utils.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows an image with a colour filter applied in software.
 */
public class GPUImageView extends ImageView {
    private Bitmap source;
    private Bitmap current;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public void setImage(String path) {
        setImage(PhotoUtils.getBitmap(path));
    }

    public void setImage(Bitmap bitmap) {
        source = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Applies the filter to the image and shows the result. */
    public void requestRender() {
        if (source == null) {
            return;
        }
        if (filter.matrix == null) {
            current = source;
        } else {
            current = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(filter.matrix));
            new Canvas(current).drawBitmap(source, 0, 0, paint);
        }
        setImageBitmap(current);
    }

    /** The image as set, before the filter: setImage applies the filter to what it is given. */
    public Bitmap getCurrentBitMap() {
        return source;
    }

    /**
     * Writes the shown image as JPEG to folder/fileName on a background thread and as a new entry
     * of the media store, and hands its content uri (null on failure) to the listener on the main thread.
     */
    public void saveToPictures(final String folder, final String fileName, final OnPictureSavedListener listener) {
        final Bitmap bitmap = current;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(folder, fileName);
            file.getParentFile().mkdirs();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri;
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream store = getContext().getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, store);
                }
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onPictureSaved(null));
                return;
            }
            main.post(() -> listener.onPictureSaved(uri));
        }).start();
    }
}
