/*
 * Binds the battery pack screen's views into the activity's fields by id and clears them again.
 * The constructor looks up each view under a root view and casts it to its field's type. If an id
 * is missing from the layout, construction stops with an exception. unbind nulls the same fields
 * and works only once. The target activity, held between the two calls, is the only state kept.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

/**
 * Sets no listeners, so binding is only field assignment. The caller keeps this instance to call
 * unbind later.
 */
public class BatteryPackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here means the bindings were already
   * released.
   */
  private BatteryPackActivity target;

  /**
   * With no root given, the window's decor view is used, so ids are searched across the whole
   * window content. The lookups only succeed once the activity's content view holds these ids.
   */
  public BatteryPackActivity_ViewBinding(BatteryPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same ids can be bound from a view other than the window. Fields
   * are assigned in order, so if one lookup throws, the earlier fields stay set and the later ones
   * stay unassigned.
   */
  public BatteryPackActivity_ViewBinding(BatteryPackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the class given.
    // The quoted text only names the field in the exception thrown when the id is absent or the
    // type does not match.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    // In each group of four, suffix n pairs with the layout id ending in _n, e.g. tvVoltage3 with
    // R.id.tv_voltage_3. Swapping an id here swaps which of the four views the activity writes to.
    target.tvBat1 = Utils.findRequiredViewAsType(source, R.id.tv_bat_1, "field 'tvBat1'", TextView.class);
    target.tvBat2 = Utils.findRequiredViewAsType(source, R.id.tv_bat_2, "field 'tvBat2'", TextView.class);
    target.tvBat3 = Utils.findRequiredViewAsType(source, R.id.tv_bat_3, "field 'tvBat3'", TextView.class);
    target.tvBat4 = Utils.findRequiredViewAsType(source, R.id.tv_bat_4, "field 'tvBat4'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvVoltage1 = Utils.findRequiredViewAsType(source, R.id.tv_voltage_1, "field 'tvVoltage1'", TextView.class);
    target.tvVoltage2 = Utils.findRequiredViewAsType(source, R.id.tv_voltage_2, "field 'tvVoltage2'", TextView.class);
    target.tvVoltage3 = Utils.findRequiredViewAsType(source, R.id.tv_voltage_3, "field 'tvVoltage3'", TextView.class);
    target.tvVoltage4 = Utils.findRequiredViewAsType(source, R.id.tv_voltage_4, "field 'tvVoltage4'", TextView.class);
    target.tvElect1 = Utils.findRequiredViewAsType(source, R.id.tv_elect_1, "field 'tvElect1'", TextView.class);
    target.tvElect2 = Utils.findRequiredViewAsType(source, R.id.tv_elect_2, "field 'tvElect2'", TextView.class);
    target.tvElect3 = Utils.findRequiredViewAsType(source, R.id.tv_elect_3, "field 'tvElect3'", TextView.class);
    target.tvElect4 = Utils.findRequiredViewAsType(source, R.id.tv_elect_4, "field 'tvElect4'", TextView.class);
    target.tvRecharge1 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_1, "field 'tvRecharge1'", TextView.class);
    target.tvRecharge2 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_2, "field 'tvRecharge2'", TextView.class);
    target.tvRecharge3 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_3, "field 'tvRecharge3'", TextView.class);
    target.tvRecharge4 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_4, "field 'tvRecharge4'", TextView.class);
    target.tvCell1 = Utils.findRequiredViewAsType(source, R.id.tv_cell_1, "field 'tvCell1'", TextView.class);
    target.tvCell2 = Utils.findRequiredViewAsType(source, R.id.tv_cell_2, "field 'tvCell2'", TextView.class);
    target.tvCell3 = Utils.findRequiredViewAsType(source, R.id.tv_cell_3, "field 'tvCell3'", TextView.class);
    target.tvCell4 = Utils.findRequiredViewAsType(source, R.id.tv_cell_4, "field 'tvCell4'", TextView.class);
    target.tvMos1 = Utils.findRequiredViewAsType(source, R.id.tv_mos_1, "field 'tvMos1'", TextView.class);
    target.tvMos2 = Utils.findRequiredViewAsType(source, R.id.tv_mos_2, "field 'tvMos2'", TextView.class);
    target.tvMos3 = Utils.findRequiredViewAsType(source, R.id.tv_mos_3, "field 'tvMos3'", TextView.class);
    target.tvMos4 = Utils.findRequiredViewAsType(source, R.id.tv_mos_4, "field 'tvMos4'", TextView.class);
    target.tvCellType1 = Utils.findRequiredViewAsType(source, R.id.tv_cell_type_1, "field 'tvCellType1'", TextView.class);
    target.tvCellType2 = Utils.findRequiredViewAsType(source, R.id.tv_cell_type_2, "field 'tvCellType2'", TextView.class);
    target.tvCellType3 = Utils.findRequiredViewAsType(source, R.id.tv_cell_type_3, "field 'tvCellType3'", TextView.class);
    target.tvCellType4 = Utils.findRequiredViewAsType(source, R.id.tv_cell_type_4, "field 'tvCellType4'", TextView.class);
    target.tvBattPa1 = Utils.findRequiredViewAsType(source, R.id.tv_batt_pa_1, "field 'tvBattPa1'", TextView.class);
    target.tvBattPa2 = Utils.findRequiredViewAsType(source, R.id.tv_batt_pa_2, "field 'tvBattPa2'", TextView.class);
    target.tvBattPa3 = Utils.findRequiredViewAsType(source, R.id.tv_batt_pa_3, "field 'tvBattPa3'", TextView.class);
    target.tvBattPa4 = Utils.findRequiredViewAsType(source, R.id.tv_batt_pa_4, "field 'tvBattPa4'", TextView.class);
    target.tvFault1 = Utils.findRequiredViewAsType(source, R.id.tv_fault_1, "field 'tvFault1'", TextView.class);
    target.tvFault2 = Utils.findRequiredViewAsType(source, R.id.tv_fault_2, "field 'tvFault2'", TextView.class);
    target.tvFault3 = Utils.findRequiredViewAsType(source, R.id.tv_fault_3, "field 'tvFault3'", TextView.class);
    target.tvFault4 = Utils.findRequiredViewAsType(source, R.id.tv_fault_4, "field 'tvFault4'", TextView.class);
    // These three are bound as plain View with no cast, so any widget type under ids v_view1 to
    // v_view3 is accepted. Their ids carry a v_ prefix that the field names lack.
    target.view1 = Utils.findRequiredView(source, R.id.v_view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.v_view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.v_view3, "field 'view3'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared. The fields can still be
    // nulled through the local, while a second unbind call sees null and throws.
    BatteryPackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, and using these fields
    // after unbind gives a NullPointerException. Every field set in the constructor is cleared
    // here.
    target.topbar = null;
    target.recycler1 = null;
    target.tvBat1 = null;
    target.tvBat2 = null;
    target.tvBat3 = null;
    target.tvBat4 = null;
    target.tvNum = null;
    target.tvMax = null;
    target.tvMin = null;
    target.tvVoltage1 = null;
    target.tvVoltage2 = null;
    target.tvVoltage3 = null;
    target.tvVoltage4 = null;
    target.tvElect1 = null;
    target.tvElect2 = null;
    target.tvElect3 = null;
    target.tvElect4 = null;
    target.tvRecharge1 = null;
    target.tvRecharge2 = null;
    target.tvRecharge3 = null;
    target.tvRecharge4 = null;
    target.tvCell1 = null;
    target.tvCell2 = null;
    target.tvCell3 = null;
    target.tvCell4 = null;
    target.tvMos1 = null;
    target.tvMos2 = null;
    target.tvMos3 = null;
    target.tvMos4 = null;
    target.tvCellType1 = null;
    target.tvCellType2 = null;
    target.tvCellType3 = null;
    target.tvCellType4 = null;
    target.tvBattPa1 = null;
    target.tvBattPa2 = null;
    target.tvBattPa3 = null;
    target.tvBattPa4 = null;
    target.tvFault1 = null;
    target.tvFault2 = null;
    target.tvFault3 = null;
    target.tvFault4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
  }
}
