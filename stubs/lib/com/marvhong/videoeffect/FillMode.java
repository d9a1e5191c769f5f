// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect;

/**
 * How a video is fitted into the output frame.
 */
public enum FillMode {
    PRESERVE_ASPECT_FIT
}
