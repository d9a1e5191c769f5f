// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.loader;

import android.view.View;

/**
 * A tap on a page; the viewer reports it to its listener and closes.
 */
public interface OnTapCallback {
    void onTap(View view, float x, float y);
}
