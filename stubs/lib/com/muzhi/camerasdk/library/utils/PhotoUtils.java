// Stand-in for the CameraSDK filter library (not served by any reachable registry): only the members this app calls.
package com.muzhi.camerasdk.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class PhotoUtils {
    /** Longest side of a decoded bitmap, in pixels. */
    private static final int MAX_SIDE = 2048;

    /** Decodes a file, halving its size until it fits MAX_SIDE; null if it is not an image. */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
