/*
 * Wires the views of a settings screen into fields of HomeSettingActivity and sends every tap on
 * its clickable rows to that activity's one onViewClicked method. The two-argument constructor
 * finds each view by id under a root view, casts the ones that have a typed field, and throws if
 * any required view is missing. It also keeps its own reference to every clickable row, so unbind
 * can later detach that row's listener. unbind clears the activity's fields and these listeners,
 * and works only once. The activity's bound fields are valid only between construction and unbind.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.view.CompoundIconTextView;

/**
 * One instance serves one activity, from construction to a single unbind. All bindings are made
 * eagerly in the constructor, so a layout missing any listed id fails here and not later on the
 * first tap.
 */
public class HomeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it and reads a null here as a sign that
   * it has already run.
   */
  private HomeSettingActivity target;

  /**
   * Each View field holds a clickable row so unbind can remove its listener. This covers
   * click-only rows such as ralativeModeSetView, which have no field on the activity.
   */
  private View ralativeRemindSpeedView;

  private View ralativePowerAlarmView;

  private View ralativeUnitView;

  private View ralativeBatteryView;

  private View ralativeBatteryInfoView;

  private View rlAngle10View;

  private View rlAngle5View;

  private View rlModelChangeView;

  private View rlPlateSwitchView;

  private View ralativePowerMagnetismView;

  private View ralativePowerAroundView;

  private View ralativeModeSetView;

  private View ralativeAlarmSetView;

  private View ralativePlateSpeedView;

  private View ralativeAmbientLightSettingView;

  private View ralativeBuzzerVolumeView;

  private View ralativeTiltingOffAngleView;

  private View ralativeCalibrationSetView;

  private View ralativeMileageStatisticsView;

  private View ralativeUnboundView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * content layout must already be set; otherwise the required lookups throw.
   */
  public HomeSettingActivity_ViewBinding(HomeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSettingActivity_ViewBinding(final HomeSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is found once without a type, then cast for the
    // activity field and kept for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted text names the field in that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", CompoundIconTextView.class);
    target.tvAlarmSet = Utils.findRequiredViewAsType(source, R.id.tv_alarm_set, "field 'tvAlarmSet'", CompoundIconTextView.class);
    target.tvPlateSpeed = Utils.findRequiredViewAsType(source, R.id.tv_plate_speed, "field 'tvPlateSpeed'", CompoundIconTextView.class);
    target.tvAmbientLightSetting = Utils.findRequiredViewAsType(source, R.id.tv_Ambient_light_setting, "field 'tvAmbientLightSetting'", CompoundIconTextView.class);
    target.tvBuzzerVolume = Utils.findRequiredViewAsType(source, R.id.tv_Buzzer_volume, "field 'tvBuzzerVolume'", CompoundIconTextView.class);
    target.tvTiltingOffAngle = Utils.findRequiredViewAsType(source, R.id.tv_Tilting_off_Angle, "field 'tvTiltingOffAngle'", CompoundIconTextView.class);
    // Plain text views such as this one get a field but no listener. Only the RelativeLayout rows
    // respond to taps.
    target.tvRemindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_remind_speed, "field 'tvRemindSpeed'", CompoundIconTextView.class);
    // The quoted description names both the field and the method, so a lookup failure says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.ralative_remind_speed, "field 'ralativeRemindSpeed' and method 'onViewClicked'");
    // Casting the view that was already found means the activity field, the unbind reference and
    // the listener all refer to one View instance.
    target.ralativeRemindSpeed = Utils.castView(view, R.id.ralative_remind_speed, "field 'ralativeRemindSpeed'", RelativeLayout.class);
    ralativeRemindSpeedView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread resets it.
    // A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same handler with the tapped view, so the activity must tell the
        // rows apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvPowerAlarm = Utils.findRequiredViewAsType(source, R.id.tv_power_alarm, "field 'tvPowerAlarm'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.ralative_power_alarm, "field 'ralativePowerAlarm' and method 'onViewClicked'");
    target.ralativePowerAlarm = Utils.castView(view, R.id.ralative_power_alarm, "field 'ralativePowerAlarm'", RelativeLayout.class);
    ralativePowerAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unit row's label field is named textUnit, not with the tv prefix. Its row is bound next
    // in the same way as the others.
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.ralative_unit, "field 'ralativeUnit' and method 'onViewClicked'");
    target.ralativeUnit = Utils.castView(view, R.id.ralative_unit, "field 'ralativeUnit'", RelativeLayout.class);
    ralativeUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two battery rows bind only the RelativeLayout with its listener; no label view is bound
    // for them.
    view = Utils.findRequiredView(source, R.id.ralative_battery, "field 'ralativeBattery' and method 'onViewClicked'");
    target.ralativeBattery = Utils.castView(view, R.id.ralative_battery, "field 'ralativeBattery'", RelativeLayout.class);
    ralativeBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_battery_info, "field 'ralativeBatteryInfo' and method 'onViewClicked'");
    target.ralativeBatteryInfo = Utils.castView(view, R.id.ralative_battery_info, "field 'ralativeBatteryInfo'", RelativeLayout.class);
    ralativeBatteryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two angle rows each pair a label with a tappable row, bound in the same order: label
    // first, then the row.
    target.tvAngle10 = Utils.findRequiredViewAsType(source, R.id.tv_angle_10, "field 'tvAngle10'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_angle_10, "field 'rlAngle10' and method 'onViewClicked'");
    target.rlAngle10 = Utils.castView(view, R.id.rl_angle_10, "field 'rlAngle10'", RelativeLayout.class);
    rlAngle10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAngle5 = Utils.findRequiredViewAsType(source, R.id.tv_angle_5, "field 'tvAngle5'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_angle_5, "field 'rlAngle5' and method 'onViewClicked'");
    target.rlAngle5 = Utils.castView(view, R.id.rl_angle_5, "field 'rlAngle5'", RelativeLayout.class);
    rlAngle5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModelChange = Utils.findRequiredViewAsType(source, R.id.tv_model_change, "field 'tvModelChange'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_model_change, "field 'rlModelChange' and method 'onViewClicked'");
    target.rlModelChange = Utils.castView(view, R.id.rl_model_change, "field 'rlModelChange'", RelativeLayout.class);
    rlModelChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlateSwitch = Utils.findRequiredViewAsType(source, R.id.tv_plate_switch, "field 'tvPlateSwitch'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_plate_switch, "field 'rlPlateSwitch' and method 'onViewClicked'");
    target.rlPlateSwitch = Utils.castView(view, R.id.rl_plate_switch, "field 'rlPlateSwitch'", RelativeLayout.class);
    rlPlateSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerMagnetism = Utils.findRequiredViewAsType(source, R.id.tv_power_magnetism, "field 'tvPowerMagnetism'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.ralative_power_magnetism, "field 'ralativePowerMagnetism' and method 'onViewClicked'");
    target.ralativePowerMagnetism = Utils.castView(view, R.id.ralative_power_magnetism, "field 'ralativePowerMagnetism'", RelativeLayout.class);
    ralativePowerMagnetismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerAround = Utils.findRequiredViewAsType(source, R.id.tv_power_around, "field 'tvPowerAround'", CompoundIconTextView.class);
    // tvPowerTitle is bound only as a field and gets no click listener, even though it sits beside
    // the power-around row.
    target.tvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_power_title, "field 'tvPowerTitle'", CompoundIconTextView.class);
    view = Utils.findRequiredView(source, R.id.ralative_power_around, "field 'ralativePowerAround' and method 'onViewClicked'");
    target.ralativePowerAround = Utils.castView(view, R.id.ralative_power_around, "field 'ralativePowerAround'", RelativeLayout.class);
    ralativePowerAroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, rows are bound only for clicks. The activity has no field for them, so the
    // only reference is the View field kept for unbind.
    view = Utils.findRequiredView(source, R.id.ralative_mode_set, "method 'onViewClicked'");
    ralativeModeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_alarm_set, "method 'onViewClicked'");
    ralativeAlarmSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_plate_speed, "method 'onViewClicked'");
    ralativePlateSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids use mixed-case names, as in R.id.ralative_Ambient_light_setting. A lookup must
    // match the layout's spelling exactly or it throws.
    view = Utils.findRequiredView(source, R.id.ralative_Ambient_light_setting, "method 'onViewClicked'");
    ralativeAmbientLightSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_Buzzer_volume, "method 'onViewClicked'");
    ralativeBuzzerVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_Tilting_off_Angle, "method 'onViewClicked'");
    ralativeTiltingOffAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_calibration_set, "method 'onViewClicked'");
    ralativeCalibrationSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ralative_mileage_statistics, "method 'onViewClicked'");
    ralativeMileageStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click-only row. Any new row also needs its own View field and a matching detach step in
    // unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.ralative_unbound, "method 'onViewClicked'");
    ralativeUnboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity.
    HomeSettingActivity target = this.target;
    // A second call throws instead of doing nothing, because target was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null lets the views be freed along with the layout. Any code that
    // reads them after unbind gets null.
    target.topbar = null;
    target.tvMode = null;
    target.tvAlarmSet = null;
    target.tvPlateSpeed = null;
    target.tvAmbientLightSetting = null;
    target.tvBuzzerVolume = null;
    target.tvTiltingOffAngle = null;
    target.tvRemindSpeed = null;
    target.ralativeRemindSpeed = null;
    target.tvPowerAlarm = null;
    target.ralativePowerAlarm = null;
    target.textUnit = null;
    target.ralativeUnit = null;
    target.ralativeBattery = null;
    target.ralativeBatteryInfo = null;
    target.tvAngle10 = null;
    target.rlAngle10 = null;
    target.tvAngle5 = null;
    target.rlAngle5 = null;
    target.tvModelChange = null;
    target.rlModelChange = null;
    target.tvPlateSwitch = null;
    target.rlPlateSwitch = null;
    target.tvPowerMagnetism = null;
    target.ralativePowerMagnetism = null;
    target.tvPowerAround = null;
    target.tvPowerTitle = null;
    // Only the fields assigned in the constructor are cleared here. Click-only rows had no
    // activity field to clear.
    target.ralativePowerAround = null;

    // Each listener holds the activity through the captured target, so it is detached here. Every
    // View field was set in the constructor, so none is null on the first call.
    ralativeRemindSpeedView.setOnClickListener(null);
    ralativeRemindSpeedView = null;
    ralativePowerAlarmView.setOnClickListener(null);
    ralativePowerAlarmView = null;
    ralativeUnitView.setOnClickListener(null);
    ralativeUnitView = null;
    ralativeBatteryView.setOnClickListener(null);
    ralativeBatteryView = null;
    ralativeBatteryInfoView.setOnClickListener(null);
    ralativeBatteryInfoView = null;
    rlAngle10View.setOnClickListener(null);
    rlAngle10View = null;
    rlAngle5View.setOnClickListener(null);
    rlAngle5View = null;
    rlModelChangeView.setOnClickListener(null);
    rlModelChangeView = null;
    rlPlateSwitchView.setOnClickListener(null);
    rlPlateSwitchView = null;
    ralativePowerMagnetismView.setOnClickListener(null);
    ralativePowerMagnetismView = null;
    ralativePowerAroundView.setOnClickListener(null);
    ralativePowerAroundView = null;
    ralativeModeSetView.setOnClickListener(null);
    ralativeModeSetView = null;
    ralativeAlarmSetView.setOnClickListener(null);
    ralativeAlarmSetView = null;
    ralativePlateSpeedView.setOnClickListener(null);
    ralativePlateSpeedView = null;
    ralativeAmbientLightSettingView.setOnClickListener(null);
    ralativeAmbientLightSettingView = null;
    ralativeBuzzerVolumeView.setOnClickListener(null);
    ralativeBuzzerVolumeView = null;
    ralativeTiltingOffAngleView.setOnClickListener(null);
    ralativeTiltingOffAngleView = null;
    ralativeCalibrationSetView.setOnClickListener(null);
    ralativeCalibrationSetView = null;
    ralativeMileageStatisticsView.setOnClickListener(null);
    ralativeMileageStatisticsView = null;
    ralativeUnboundView.setOnClickListener(null);
    // After this, the binding keeps no reference to the activity or its views, and constructing it
    // again is the only way to rebind.
    ralativeUnboundView = null;
  }
}
