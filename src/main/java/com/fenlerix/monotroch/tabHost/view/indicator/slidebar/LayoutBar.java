/*
 * Uses an inflated layout resource as the sliding indicator. Its width and height come from the
 * layout's XML parameters, and the tab's size is used instead when those are not positive. Page
 * scrolling changes nothing.
 */
package com.fenlerix.monotroch.tabHost.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout作为指示器.
 */

public class LayoutBar implements ScrollBar {

    protected int layoutId;
    protected Context context;
    protected int height;
    protected int width;
    protected ScrollBar.Gravity gravity;
    private ViewGroup.LayoutParams layoutParams;

    protected View view;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, ScrollBar.Gravity.BOTTOM);
    }

    /**
     * @param gravity  ScrollBar在Indicator中的位置, 对应Indicator的Top,Bottom,Center参数
     */
    public LayoutBar(Context context, int layoutId, ScrollBar.Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // The throwaway LinearLayout root with attachToRoot false makes the inflater build
        // LayoutParams from the XML attributes without attaching the view. With a null root,
        // getLayoutParams would return null and the next lines would fail.
        view = LayoutInflater.from(this.context).inflate(layoutId, new LinearLayout(this.context), false);
        layoutParams = view.getLayoutParams();
        height = view.getLayoutParams().height;
        width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // match_parent (-1) and wrap_content (-2) count as unset. For example, tabHeight 48 writes
        // 48 into the view's params and returns 48. The height field stays as it was, so every
        // call checks again.
        if (height <= 0) {
            layoutParams.height = tabHeight;
            return tabHeight;
        }
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        // Uses the same fallback as getHeight, applied to the width.
        if (width <= 0) {
            layoutParams.width = tabWidth;
            return tabWidth;
        }
        return width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public ScrollBar.Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
