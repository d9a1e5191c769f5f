/*
 * Static helpers that start an endless blinking fade on a view and later stop it by hiding the
 * view; a null view is ignored.
 */
package com.fenlerix.monotroch.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class AlphaAnimationUtil {

    public static void startFlick(View view) {
        if (null == view) {
            return;
        }
        // Fades between full and half opacity, 300 ms each way, and reverses forever until
        // stopFlick clears it.
        Animation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    public static void stopFlick(View view) {
        if (null == view) {
            return;
        }
        // Stopping also hides the view, so the caller must make it visible again before a later
        // startFlick.
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }
}
