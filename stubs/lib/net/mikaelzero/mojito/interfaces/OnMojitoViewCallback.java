// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.interfaces;

/**
 * Handed to a content loader so it can close the viewer.
 */
public interface OnMojitoViewCallback {
    void onFinish();
}
