package com.fenlerix.monotroch.tabHost.view.indicator.slidebar;

import android.view.View;

/**
 * ScrollBar 代表滚动块,负责记录滚动块高度和宽度, 显示绘制滚动效果
 */


public interface ScrollBar {
    /**
     * 方向
     */
    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    /**
     * 滚动块的最终高度
     */
    int getHeight(int tabHeight);


    /**
     * 滚动块的最终宽度
     */
    int getWidth(int tabWidth);


    /**
     * The view the indicator uses as the slider. LayoutBar inflates it once, so every call returns
     * the same instance.
     */
    View getSlideView();

    /**
     * @return 滚动块的方向
     */
    Gravity getGravity();

    /**
     * @param position                 当前item的位置
     * @param positionOffset           当前item偏移的百分比
     * @param positionOffsetPixels     当前item偏移的像素
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

}
