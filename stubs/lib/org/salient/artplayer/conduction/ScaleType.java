// Stand-in for ArtPlayer (not served by any reachable registry): only the members this app calls.
package org.salient.artplayer.conduction;

/**
 * How the video surface is sized in its view: as laid out, or at a fixed aspect ratio.
 */
public enum ScaleType {
    DEFAULT, SCALE_16_9, SCALE_4_3
}
