// Stand-in for ArtPlayer (not served by any reachable registry): only the members this app calls.
package org.salient.artplayer.ui;

import android.content.Context;
import android.view.TextureView;

import org.salient.artplayer.conduction.ScaleType;

/**
 * The video surface; a fixed-ratio scale type takes the full width and the matching height.
 */
public class ResizeTextureView extends TextureView {
    private ScaleType scaleType = ScaleType.DEFAULT;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public void setScreenScale(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (scaleType == ScaleType.SCALE_16_9) {
            setMeasuredDimension(width, width * 9 / 16);
        } else if (scaleType == ScaleType.SCALE_4_3) {
            setMeasuredDimension(width, width * 3 / 4);
        }
    }
}
