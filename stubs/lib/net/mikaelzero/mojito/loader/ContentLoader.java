// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.loader;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;

/**
 * Shows one viewer page. The viewer calls init, adds providerView, calls loadAnimFinish and
 * pageChange(false) once shown, and pageChange(true) when it closes. The stand-in viewer has no
 * gestures or transition, so it calls none of the other methods.
 */
public interface ContentLoader {
    void init(Context context, String originUrl, String targetUrl, OnMojitoViewCallback callback);

    View providerView();

    default View providerRealView() {
        return providerView();
    }

    default boolean dispatchTouchEvent(boolean isReady, boolean isRunTransitionIn, boolean isStartBack, boolean isMiniIng) {
        return false;
    }

    default boolean isLongImage(int width, int height) {
        return false;
    }

    default void loadAnimFinish() {
    }

    default void beginBackToMin(boolean toMin) {
    }

    default boolean useTransitionApi() {
        return false;
    }

    default void backToNormal() {
    }

    void onTapCallback(OnTapCallback onTapCallback);

    void onLongTapCallback(OnLongTapCallback onLongTapCallback);

    default void pageChange(boolean isHidden) {
    }

    default RectF getDisplayRect() {
        return new RectF();
    }

    default boolean needReBuildSize() {
        return false;
    }

    default void dragging(int width, int height, float ratio) {
    }
}
