// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.marvhong.videoeffect.filter.base.GlFilter;

/**
 * Video preview surface. Without GL the video shows unfiltered; the filter is ignored.
 */
public class GlVideoView extends TextureView {
    private IVideoSurface videoSurface;

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (videoSurface != null) {
                    videoSurface.onCreated(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /** The surface is handed over at once if it already exists, otherwise when it is created. */
    public void init(IVideoSurface videoSurface) {
        this.videoSurface = videoSurface;
        if (isAvailable()) {
            videoSurface.onCreated(getSurfaceTexture());
        }
    }

    public void setFilter(GlFilter filter) {
    }
}
