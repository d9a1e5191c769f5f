package com.fenlerix.monotroch.tabHost.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A drawable at its own size as the slider.
 */
public class DrawableBar implements ScrollBar {

    protected Gravity gravity;
    protected View view;
    protected Drawable drawable;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this.gravity = gravity;
        drawable = ContextCompat.getDrawable(context, drawableId);
        view = new View(context);
        view.setBackground(drawable);
    }

    /**
     * A drawable without an intrinsic size takes the tab's size.
     */
    @Override
    public int getHeight(int tabHeight) {
        int h = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return h > 0 ? h : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        int w = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return w > 0 ? w : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
