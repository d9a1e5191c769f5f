// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.impl;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows "page/count" at the top of the viewer.
 */
public class NumIndicator {

    public void attach(FrameLayout parent, int position, int count) {
        TextView text = new TextView(parent.getContext());
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(16);
        text.setText((position + 1) + "/" + count);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (48 * parent.getResources().getDisplayMetrics().density);
        parent.addView(text, params);
    }
}
