// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The full-screen page holding a content loader's view.
 */
public class MojitoView extends FrameLayout {

    public MojitoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
    }
}
