/*
 * Fills RankingActivity's three view fields by resource ID, and sets them back to null on unbind.
 */
package com.fenlerix.monotroch.ui.discover;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.tabHost.view.indicator.ScrollIndicatorView;

public class RankingActivity_ViewBinding implements Unbinder {
    private RankingActivity target;

    public RankingActivity_ViewBinding(RankingActivity target) {
        // For an activity, the window's decor view serves as the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    public RankingActivity_ViewBinding(RankingActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the view is missing or of another type.
        // The quoted field name appears in that error.
        target.indicatorRan = Utils.findRequiredViewAsType(source, R.id.indicator_ran, "field 'indicatorRan'", ScrollIndicatorView.class);
        target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        RankingActivity target = this.target;
        // A second unbind throws. The target is cleared before its fields, so this check catches
        // repeats.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicatorRan = null;
        target.vpRank = null;
        target.topBar = null;
    }
}
