// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

/**
 * Receives the texture a player should render into, once the view has one.
 */
public interface IVideoSurface {
    void onCreated(SurfaceTexture surfaceTexture);
}
