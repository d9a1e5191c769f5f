// Stand-in for the CameraSDK filter library (not served by any reachable registry): only the members this app calls.
package com.muzhi.camerasdk.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Saturation, brightness and contrast adjustments of a bitmap, each from -100 to 100 with 0
 * leaving the image unchanged.
 */
public class PhotoEnhance {
    public static final int ENHANCE_SATURATION = 0;
    public static final int ENHANCE_BRIGHTNESS = 1;
    public static final int ENHANCE_CONTRAST = 2;
    private final Bitmap source;
    private float saturation;
    private float brightness;
    private float contrast;

    public PhotoEnhance(Bitmap source) {
        this.source = source;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    /** A new bitmap: the source with the adjustment of the given kind applied. */
    public Bitmap handleImage(int type) {
        ColorMatrix matrix = new ColorMatrix();
        if (type == ENHANCE_SATURATION) {
            matrix.setSaturation(1 + saturation / 100f);
        } else if (type == ENHANCE_BRIGHTNESS) {
            float shift = brightness * 255 / 100f;
            matrix.set(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0});
        } else if (type == ENHANCE_CONTRAST) {
            float scale = 1 + contrast / 100f;
            float shift = 128 * (1 - scale);
            matrix.set(new float[]{scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0});
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
