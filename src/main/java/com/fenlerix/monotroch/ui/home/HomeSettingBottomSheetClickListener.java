/*
 * Forwards a click into HomeSettingActivity.onSimpleBottomSheetItemClick, passing the three check
 * boxes, three layouts and three icon-text views captured at construction along with the clicked
 * view. The references are final, so one listener instance always reports the same widget set, and
 * the activity tells items apart by the clicked view.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.fenlerix.monotroch.view.CompoundIconTextView;

public final class HomeSettingBottomSheetClickListener implements View.OnClickListener {
    public final CheckBox box;
    public final CheckBox box1;
    public final CheckBox box2;
    public final RelativeLayout layout;
    public final RelativeLayout layout1;
    public final RelativeLayout layout2;
    public final CompoundIconTextView view;
    public final CompoundIconTextView view1;
    public final CompoundIconTextView view2;
    public final HomeSettingActivity activity;

    public HomeSettingBottomSheetClickListener(
            HomeSettingActivity activity,
            CheckBox box, CheckBox box1, CheckBox box2,
            RelativeLayout layout, RelativeLayout layout1,
            RelativeLayout layout2,
            CompoundIconTextView view, CompoundIconTextView view1,
            CompoundIconTextView view2

    ) {
        this.activity = activity;
        this.box = box;
        this.box1 = box1;
        this.box2 = box2;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    public final void onClick(View clicked) {
        // The argument order (boxes, layouts, views, then the clicked view) must match the
        // activity method's parameter order, which differs from this constructor's order.
        activity.onSimpleBottomSheetItemClick(box, box1, box2, layout, layout1, layout2, view, view1, view2, clicked);
    }
}
