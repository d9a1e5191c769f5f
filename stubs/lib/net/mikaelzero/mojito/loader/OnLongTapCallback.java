// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.loader;

import android.view.View;

/**
 * A long press on a page; the viewer reports it to its listener.
 */
public interface OnLongTapCallback {
    void onLongTap(View view, float x, float y);
}
