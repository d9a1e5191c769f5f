package com.fenlerix.monotroch.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import com.fenlerix.monotroch.pagerbottomtabstrip.item.BaseTabItem;
import com.fenlerix.monotroch.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one tab checked and tells the listeners; with a ViewPager attached, tab and page follow
 * each other.
 */
public class NavigationController {

    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    private ViewPager viewPager;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (final BaseTabItem item : items) {
            item.setOnClickListener(v -> {
                select(item.getIndex());
                if (viewPager != null) {
                    viewPager.setCurrentItem(item.getIndex(), false);
                }
            });
        }
        if (!items.isEmpty()) {
            selected = 0;
            for (BaseTabItem item : items) {
                item.setChecked(item.getIndex() == 0);
            }
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    select(position);
                }
            }
        });
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int index) {
        int old = selected;
        selected = index;
        for (BaseTabItem item : items) {
            item.setChecked(item.getIndex() == index);
        }
        for (OnTabItemSelectedListener listener : listeners) {
            listener.onSelected(index, old, index != old);
            if (index == old) {
                listener.onRepeat(index);
            }
        }
    }
}
