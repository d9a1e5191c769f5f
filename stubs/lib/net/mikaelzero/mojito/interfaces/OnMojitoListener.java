// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.mikaelzero.mojito.MojitoView;

/**
 * Viewer events. The stand-in has no drag gesture and no long-image scrolling, so onDrag and
 * onLongImageMove are never called.
 */
public interface OnMojitoListener {
    void onShowFinish(MojitoView mojitoView, boolean showImmediately);

    void onDrag(MojitoView view, float moveX, float moveY);

    void onClick(View view, float x, float y, int position);

    void onLongClick(FragmentActivity fragmentActivity, View view, float x, float y, int position);

    void onMojitoViewFinish();

    void onLongImageMove(float ratio);
}
