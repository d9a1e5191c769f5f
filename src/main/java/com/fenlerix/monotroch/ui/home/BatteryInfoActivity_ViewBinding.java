/*
 * Connects a BatteryInfoActivity to its layout. The constructor finds fifteen views by id in the
 * given root and stores each one in the matching activity field, and unbind sets those fields back
 * to null. The single-argument constructor uses the activity window's decor view as the root, so
 * it only finds views once the content view has been set. Each binding instance allows unbind only
 * once.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class BatteryInfoActivity_ViewBinding implements Unbinder {
  private BatteryInfoActivity target;

  public BatteryInfoActivity_ViewBinding(BatteryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryInfoActivity_ViewBinding(BatteryInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found in source, so a
    // layout change fails here at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.elect = Utils.findRequiredViewAsType(source, R.id.elect, "field 'elect'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvCell1 = Utils.findRequiredViewAsType(source, R.id.tv_cell_1, "field 'tvCell1'", TextView.class);
    target.tvCell2 = Utils.findRequiredViewAsType(source, R.id.tv_cell_2, "field 'tvCell2'", TextView.class);
    target.tvCell3 = Utils.findRequiredViewAsType(source, R.id.tv_cell_3, "field 'tvCell3'", TextView.class);
    target.tvCell4 = Utils.findRequiredViewAsType(source, R.id.tv_cell_4, "field 'tvCell4'", TextView.class);
    target.tvMos = Utils.findRequiredViewAsType(source, R.id.tv_mos, "field 'tvMos'", TextView.class);
    target.tvCellType = Utils.findRequiredViewAsType(source, R.id.tv_cell_type, "field 'tvCellType'", TextView.class);
    target.tvBattPa = Utils.findRequiredViewAsType(source, R.id.tv_batt_pa, "field 'tvBattPa'", TextView.class);
    target.tvFault1 = Utils.findRequiredViewAsType(source, R.id.tv_fault_1, "field 'tvFault1'", TextView.class);
    target.tvFault2 = Utils.findRequiredViewAsType(source, R.id.tv_fault_2, "field 'tvFault2'", TextView.class);
    target.tvFault3 = Utils.findRequiredViewAsType(source, R.id.tv_fault_3, "field 'tvFault3'", TextView.class);
    target.tvFault4 = Utils.findRequiredViewAsType(source, R.id.tv_fault_4, "field 'tvFault4'", TextView.class);
  }

  @Override
  public void unbind() {
    BatteryInfoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old views. No listeners were set
    // here, so there is nothing else to detach.
    target.topbar = null;
    target.tvVoltage = null;
    target.elect = null;
    target.tvRecharge = null;
    target.tvCell1 = null;
    target.tvCell2 = null;
    target.tvCell3 = null;
    target.tvCell4 = null;
    target.tvMos = null;
    target.tvCellType = null;
    target.tvBattPa = null;
    target.tvFault1 = null;
    target.tvFault2 = null;
    target.tvFault3 = null;
    target.tvFault4 = null;
  }
}
