package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.view.CompoundIconTextView;

/**
 * Binds the views of MileageStatisticsActivity; unbind clears the fields.
 */
public class MileageStatisticsActivity_ViewBinding implements Unbinder {
  private MileageStatisticsActivity target;

  public MileageStatisticsActivity_ViewBinding(MileageStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MileageStatisticsActivity_ViewBinding(MileageStatisticsActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvBuzzerVolume = Utils.findRequiredViewAsType(source, R.id.tv_Buzzer_volume, "field 'tvBuzzerVolume'", CompoundIconTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCurrentTotal = Utils.findRequiredViewAsType(source, R.id.tv_current_total, "field 'tvCurrentTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MileageStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvBuzzerVolume = null;
    target.tvTotal = null;
    target.tvCurrentTotal = null;
  }
}
