/*
 * Fills the activity's view fields by looking up each id under a root view and checking its type.
 * unbind nulls every field and rejects a second call.
 */
package com.fenlerix.monotroch.ui.home.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class VehicleStateActivity_ViewBinding implements Unbinder {
    private VehicleStateActivity target;

    /**
     * Uses the window's decor view as the root so any id in the activity's layout can be found.
     */
    public VehicleStateActivity_ViewBinding(VehicleStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VehicleStateActivity_ViewBinding(VehicleStateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or its view has another type; the
        // quoted field name is used in that error message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tvStateDate = Utils.findRequiredViewAsType(source, R.id.tv_state_date, "field 'tvStateDate'", TextView.class);
        target.tvStateAddress = Utils.findRequiredViewAsType(source, R.id.tv_state_address, "field 'tvStateAddress'", TextView.class);
        target.ivStateHall = Utils.findRequiredViewAsType(source, R.id.iv_state_hall, "field 'ivStateHall'", ImageView.class);
        target.ivStateMos = Utils.findRequiredViewAsType(source, R.id.iv_state_mos, "field 'ivStateMos'", ImageView.class);
        target.tvStateTem = Utils.findRequiredViewAsType(source, R.id.tv_state_tem, "field 'tvStateTem'", TextView.class);
        target.tvStateVoltage = Utils.findRequiredViewAsType(source, R.id.tv_state_voltage, "field 'tvStateVoltage'", TextView.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
        target.lineChartSpeed = Utils.findRequiredViewAsType(source, R.id.line_chart_speed, "field 'lineChartSpeed'", LineChart.class);
        target.lineChartCurrent = Utils.findRequiredViewAsType(source, R.id.line_chart_current, "field 'lineChartCurrent'", LineChart.class);
        target.lineChartTem = Utils.findRequiredViewAsType(source, R.id.line_chart_tem, "field 'lineChartTem'", LineChart.class);
        target.ivStateTem = Utils.findRequiredViewAsType(source, R.id.iv_state_tem, "field 'ivStateTem'", ImageView.class);
        target.ivStateVoltage = Utils.findRequiredViewAsType(source, R.id.iv_state_voltage, "field 'ivStateVoltage'", ImageView.class);
        target.ivStateGyroscope = Utils.findRequiredViewAsType(source, R.id.iv_state_gyroscope, "field 'ivStateGyroscope'", ImageView.class);
        target.tivStateBatt = Utils.findRequiredViewAsType(source, R.id.tiv_state_batt, "field 'tivStateBatt'", ImageView.class);
        target.tvStateBatt = Utils.findRequiredViewAsType(source, R.id.tv_state_batt, "field 'tvStateBatt'", TextView.class);
        target.tvPowerTem = Utils.findRequiredViewAsType(source, R.id.tv_power_tem, "field 'tvPowerTem'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleStateActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.tvStateDate = null;
        target.tvStateAddress = null;
        target.ivStateHall = null;
        target.ivStateMos = null;
        target.tvStateTem = null;
        target.tvStateVoltage = null;
        target.barChart = null;
        target.lineChartSpeed = null;
        target.lineChartCurrent = null;
        target.lineChartTem = null;
        target.ivStateTem = null;
        target.ivStateVoltage = null;
        target.ivStateGyroscope = null;
        target.tivStateBatt = null;
        target.tvStateBatt = null;
        target.tvPowerTem = null;
    }
}
