/*
 * Binds TrajectoryFragment's views from an inflated layout and wires its two clickable rows to the
 * fragment's single onClick handler. The constructor looks up each view by resource id, casts it
 * to the field's type and assigns it to the fragment. It keeps the two clickable views so unbind
 * can later detach their listeners. unbind must run exactly once, after which every bound field on
 * the fragment is null.
 */
package com.fenlerix.monotroch.ui.trajectory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenlerix.monotroch.R;

public class TrajectoryFragment_ViewBinding implements Unbinder {
  private TrajectoryFragment target;

  /**
   * The start row, kept only so unbind can remove its click listener.
   */
  private View view7f0801c2;

  /**
   * The end row, kept for the same reason as the start row.
   */
  private View view7f0801be;

  public TrajectoryFragment_ViewBinding(final TrajectoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the layout has no view with
    // that id or the view is of another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'linearStart' and method 'onClick'");
    target.linearStart = Utils.castView(view, R.id.linear_start, "field 'linearStart'", LinearLayout.class);
    view7f0801c2 = view;
    // Both rows call the same target.onClick, so that method must tell them apart by the clicked
    // view; the debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_end, "field 'linearEnd' and method 'onClick'");
    target.linearEnd = Utils.castView(view, R.id.linear_end, "field 'linearEnd'", LinearLayout.class);
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must contain both a Baidu MapView and a Google MapView.
    target.gmapView = Utils.findRequiredViewAsType(source, R.id.gmapView, "field 'gmapView'", com.google.android.gms.maps.MapView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_mileage_unit, "field 'tvMileageUnit'", TextView.class);
    target.tvPerHour = Utils.findRequiredViewAsType(source, R.id.tv_per_hour, "field 'tvPerHour'", TextView.class);
    target.tvPerHourUnit = Utils.findRequiredViewAsType(source, R.id.tv_per_hour_unit, "field 'tvPerHourUnit'", TextView.class);
    target.tvLife = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tvLife'", TextView.class);
    target.tvLifeUnit = Utils.findRequiredViewAsType(source, R.id.tv_life_unit, "field 'tvLifeUnit'", TextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'tvSpeedUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    TrajectoryFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.linearStart = null;
    target.linearEnd = null;
    target.gmapView = null;
    target.tvMileage = null;
    target.tvMileageUnit = null;
    target.tvPerHour = null;
    target.tvPerHourUnit = null;
    target.tvLife = null;
    target.tvLifeUnit = null;
    target.ivStart = null;
    target.tvStart = null;
    target.tvSpeed = null;
    target.tvSpeedUnit = null;

    // Removing the listeners stops the anonymous classes from keeping the fragment reachable
    // through the views.
    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
  }
}
