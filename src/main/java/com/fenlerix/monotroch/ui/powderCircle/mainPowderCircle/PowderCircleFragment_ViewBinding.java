/*
 * Binds PowderCircleFragment's annotated fields to views in the given root and wires the publish
 * button to onViewClicked through a debouncing listener. unbind releases every reference, and it
 * may run only once per binding.
 */
package com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.tabHost.view.indicator.ScrollIndicatorView;

public class PowderCircleFragment_ViewBinding implements Unbinder {
  private PowderCircleFragment target;

  private View ibtnPublishView;

  /**
   * Each findRequired call throws if the id is missing or has the wrong type, and the quoted text
   * names the field for that error.
   */
  public PowderCircleFragment_ViewBinding(final PowderCircleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_publish, "field 'ibtnPublish' and method 'onViewClicked'");
    target.ibtnPublish = Utils.castView(view, R.id.ibtn_publish, "field 'ibtnPublish'", ImageButton.class);
    // The button view is kept so unbind can remove its click listener.
    ibtnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'moretabIndicator'", ScrollIndicatorView.class);
    target.moretabViewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'moretabViewPager'", ViewPager.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relativeBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PowderCircleFragment target = this.target;
    // target doubles as a once-only flag: a second unbind throws instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnPublish = null;
    target.moretabIndicator = null;
    target.moretabViewPager = null;
    target.ivEmpty = null;
    target.relativeBottom = null;

    // Removing the listener drops the lambda's hold on the fragment.
    ibtnPublishView.setOnClickListener(null);
    ibtnPublishView = null;
  }
}
