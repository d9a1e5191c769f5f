// Stand-in for the CameraSDK filter library (not served by any reachable registry): only the members this app calls.
package com.muzhi.camerasdk.library.filter;

import android.graphics.ColorMatrix;

/**
 * A colour filter; without a matrix the image is left as it is.
 */
public class GPUImageFilter {
    final ColorMatrix matrix;

    public GPUImageFilter() {
        this(null);
    }

    public GPUImageFilter(ColorMatrix matrix) {
        this.matrix = matrix;
    }
}
