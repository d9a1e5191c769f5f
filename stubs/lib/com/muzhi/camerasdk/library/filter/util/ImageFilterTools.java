// Stand-in for the CameraSDK filter library (not served by any reachable registry): only the members this app calls.
package com.muzhi.camerasdk.library.filter.util;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.muzhi.camerasdk.library.filter.GPUImageFilter;

/**
 * Makes a filter for a filter type.
 */
public class ImageFilterTools {

    public enum FilterType {
        NORMAL, GRAYSCALE, SEPIA, INVERT, CONTRAST
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case GRAYSCALE:
                matrix.setSaturation(0);
                break;
            case SEPIA:
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(tint);
                break;
            case INVERT:
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case CONTRAST:
                matrix.set(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});
                break;
            default:
                return new GPUImageFilter();
        }
        return new GPUImageFilter(matrix);
    }
}
