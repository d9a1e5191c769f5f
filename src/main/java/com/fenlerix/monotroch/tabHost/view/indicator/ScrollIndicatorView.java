package com.fenlerix.monotroch.tabHost.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.ScrollBar;
import com.fenlerix.monotroch.tabHost.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/**
 * Scrollable row of tabs with a slider under the current one. IndicatorViewPager supplies the
 * tab views and follows the taps.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final LinearLayout tabLayout;
    private OnTransitionTextListener transitionListener;
    private ScrollBar scrollBar;
    private OnItemSelectListener itemSelectListener;
    private boolean splitAuto;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        updateTransition(currentItem, 0);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * true: tabs share the width equally when they all fit, and scroll otherwise.
     */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setCurrentItem(int item) {
        if (item < 0 || (tabLayout.getChildCount() > 0 && item >= tabLayout.getChildCount())) {
            return;
        }
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTransition(item, 0);
        final View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            post(() -> smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    void setTabs(List<View> tabs) {
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            View tab = tabs.get(i);
            tab.setOnClickListener(v -> {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
            });
            tabLayout.addView(tab, tabParams());
        }
        if (currentItem >= tabs.size()) {
            currentItem = 0;
        }
        setCurrentItem(currentItem);
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTransition(position, positionOffset);
        invalidate();
    }

    private LinearLayout.LayoutParams tabParams() {
        if (splitAuto) {
            // Natural width plus an equal share of what is left: fills the row, scrolls when too wide.
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void updateTransition(int position, float offset) {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            float percent = i == position ? 1 - offset : (i == position + 1 ? offset : 0);
            transitionListener.onTransition(tabLayout.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawSlideBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawSlideBar(canvas);
        }
    }

    /**
     * Centres the slider under the current tab, moving it toward the next tab by the scroll
     * offset.
     */
    private void drawSlideBar(Canvas canvas) {
        View tab = tabLayout.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        int tabWidth = tab.getWidth();
        View next = tabLayout.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
            tabWidth += (int) ((next.getWidth() - tabWidth) * scrollOffset);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int barWidth = scrollBar.getWidth(tabWidth);
        int barHeight = scrollBar.getHeight(height);
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slide.layout(0, 0, barWidth, barHeight);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = getPaddingTop();
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = getPaddingTop() + (height - barHeight) / 2f;
                break;
            default:
                top = getHeight() - getPaddingBottom() - barHeight;
                break;
        }
        int save = canvas.save();
        canvas.translate(tabLayout.getLeft() + center - barWidth / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
