/*
 * Binds a HomeFragment to the views of its inflated layout through ButterKnife. The constructor
 * looks up each view by id under the given source view, casts it to the type the fragment field
 * expects and stores it on the fragment. It also attaches a debouncing click listener to eight of
 * those views, and each listener forwards the tap to the fragment's single onViewClicked(View).
 * unbind undoes both steps, clearing every field the constructor set and removing all eight
 * listeners. Binding needs the layout to exist already, and unbind works once only: a second call
 * throws.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.view.CompoundIconTextView;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object only to call unbind once it no
 * longer needs the views.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as cleared and drives the
   * guard in unbind.
   */
  private HomeFragment target;

  /**
   * Each of these eight fields holds the same view as one clickable fragment field. They are kept
   * apart so that unbind can still reach the views to detach their listeners after it has nulled
   * the fragment's fields.
   */
  private View linearView;

  private View linearWhistleView;

  private View linearBottomView;

  private View relativeTopLayoutView;

  private View linearCameraView;

  private View linearIghtView;

  private View linearVideoView;

  private View ibtnBottomView;

  /**
   * Every lookup is "required": ButterKnife's Utils throws an IllegalStateException that quotes
   * the description text when an id is absent or the view has the wrong class. A layout that lacks
   * any of these ids therefore fails here at bind time, not later when a null field is used.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call and is used for views that only need a
    // field and no listener.
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'dashboardView'", TextView.class);
    target.tvElectricQuantity = Utils.findRequiredViewAsType(source, R.id.tv_electric_quantity, "field 'tvElectricQuantity'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.relative_device = Utils.findRequiredViewAsType(source, R.id.relative_device, "field 'relative_device'", FrameLayout.class);
    View linear;
    // A view that also gets a click handler is looked up untyped first. The same reference can
    // then be cast into the fragment field, kept in linearView for unbind, and given the listener.
    // The description names both the field and the method, so an error message covers both uses.
    linear = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'onViewClicked'");
    target.linear = Utils.castView(linear, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = linear;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession. The
    // anonymous listener captures target, so while it stays attached the view keeps the fragment
    // reachable; this is why unbind removes it.
    linear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this same method with the tapped view as p0, so
        // onViewClicked has to tell them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ralative = Utils.findRequiredViewAsType(source, R.id.ralative, "field 'ralative'", RelativeLayout.class);
    // The view is bound with no cast, so any view class under this id is accepted; the same holds
    // for vView11, vView22, vView33 and vView44.
    target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    View ibtnBottom;
    ibtnBottom = Utils.findRequiredView(source, R.id.ibtn_bottom, "field 'ibtnBottom' and method 'onViewClicked'");
    target.ibtnBottom = Utils.castView(ibtnBottom, R.id.ibtn_bottom, "field 'ibtnBottom'", ImageButton.class);
    ibtnBottomView = ibtnBottom;
    ibtnBottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cast to the project's CompoundIconTextView means the layout must declare that exact view
    // class for tv_mode and the IconTextView ids, or binding throws.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", CompoundIconTextView.class);
    target.IconTextView = Utils.findRequiredViewAsType(source, R.id.IconTextView, "field 'IconTextView'", CompoundIconTextView.class);
    target.relativeTop = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'relativeTop'", RelativeLayout.class);
    target.tvCyclingTime = Utils.findRequiredViewAsType(source, R.id.tv_cycling_time, "field 'tvCyclingTime'", TextView.class);
    target.tvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_average_speed, "field 'tvAverageSpeed'", TextView.class);
    target.tvCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tv_current_mileage, "field 'tvCurrentMileage'", TextView.class);
    target.tvDumpEnergy = Utils.findRequiredViewAsType(source, R.id.tv_dump_energy, "field 'tvDumpEnergy'", TextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tvTotalDistance'", TextView.class);
    target.tvMaximumVelocity = Utils.findRequiredViewAsType(source, R.id.tv_maximum_velocity, "field 'tvMaximumVelocity'", TextView.class);
    target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
    target.tvCurrentDisplay = Utils.findRequiredViewAsType(source, R.id.tv_current_display, "field 'tvCurrentDisplay'", TextView.class);
    View linearBottom;
    linearBottom = Utils.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom' and method 'onViewClicked'");
    target.linearBottom = Utils.castView(linearBottom, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    linearBottomView = linearBottom;
    linearBottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2temperature = Utils.findRequiredViewAsType(source, R.id.tv_2temperature, "field 'tv2temperature'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.IconTextView1 = Utils.findRequiredViewAsType(source, R.id.IconTextView1, "field 'IconTextView1'", CompoundIconTextView.class);
    target.IconTextView2 = Utils.findRequiredViewAsType(source, R.id.IconTextView2, "field 'IconTextView2'", CompoundIconTextView.class);
    target.IconTextView3 = Utils.findRequiredViewAsType(source, R.id.IconTextView3, "field 'IconTextView3'", CompoundIconTextView.class);
    target.vView11 = Utils.findRequiredView(source, R.id.v_view11, "field 'vView11'");
    target.vView22 = Utils.findRequiredView(source, R.id.v_view22, "field 'vView22'");
    target.vView33 = Utils.findRequiredView(source, R.id.v_view33, "field 'vView33'");
    // The cast to CameraView means the layout must declare that library view under this id, or
    // binding throws.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    View relativeTopLayout;
    // Like linear, this view is looked up untyped so it can be kept and given a listener. A tap on
    // the top layout goes to the same onViewClicked as the other seven.
    relativeTopLayout = Utils.findRequiredView(source, R.id.relative_top_layout, "field 'relativeTopLayout' and method 'onViewClicked'");
    target.relativeTopLayout = Utils.castView(relativeTopLayout, R.id.relative_top_layout, "field 'relativeTopLayout'", RelativeLayout.class);
    relativeTopLayoutView = relativeTopLayout;
    relativeTopLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    View linearWhistle;
    linearWhistle = Utils.findRequiredView(source, R.id.linear_whistle, "field 'linearWhistle' and method 'onViewClicked'");
    target.linearWhistle = Utils.castView(linearWhistle, R.id.linear_whistle, "field 'linearWhistle'", LinearLayout.class);
    linearWhistleView = linearWhistle;
    linearWhistle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View linearIght;
    linearIght = Utils.findRequiredView(source, R.id.linear_ight, "field 'linearIght' and method 'onViewClicked'");
    target.linearIght = Utils.castView(linearIght, R.id.linear_ight, "field 'linearIght'", LinearLayout.class);
    linearIghtView = linearIght;
    linearIght.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View linearCamera;
    linearCamera = Utils.findRequiredView(source, R.id.linear_camera, "field 'linearCamera' and method 'onViewClicked'");
    target.linearCamera = Utils.castView(linearCamera, R.id.linear_camera, "field 'linearCamera'", LinearLayout.class);
    linearCameraView = linearCamera;
    linearCamera.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeFault = Utils.findRequiredViewAsType(source, R.id.tv_home_fault, "field 'tvHomeFault'", TextView.class);
    target.ivTwinkle = Utils.findRequiredViewAsType(source, R.id.iv_twinkle, "field 'ivTwinkle'", ImageView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tvEstimate'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ibtnSet = Utils.findRequiredViewAsType(source, R.id.ibtn_set, "field 'ibtnSet'", ImageButton.class);
    target.relativeTopbar = Utils.findRequiredViewAsType(source, R.id.relative_topbar, "field 'relativeTopbar'", RelativeLayout.class);
    target.IconTextView4 = Utils.findRequiredViewAsType(source, R.id.IconTextView4, "field 'IconTextView4'", CompoundIconTextView.class);
    View linearVideo;
    linearVideo = Utils.findRequiredView(source, R.id.linear_video, "field 'linearVideo' and method 'onViewClicked'");
    target.linearVideo = Utils.castView(linearVideo, R.id.linear_video, "field 'linearVideo'", LinearLayout.class);
    linearVideoView = linearVideo;
    linearVideo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vView44 = Utils.findRequiredView(source, R.id.v_view44, "field 'vView44'");
    // ibtnState and ibtnSet are bound with no listener here, unlike ibtnBottom, so any click
    // handling for them is set up elsewhere.
    target.ibtnState = Utils.findRequiredViewAsType(source, R.id.ibtn_state, "field 'ibtnState'", ImageButton.class);
    target.tvHighestSpeed = Utils.findRequiredViewAsType(source, R.id.tv_highest_speed, "field 'tvHighestSpeed'", TextView.class);
    target.tvTheMileage = Utils.findRequiredViewAsType(source, R.id.tv_the_mileage, "field 'tvTheMileage'", TextView.class);
    target.linearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'linearBtn'", LinearLayout.class);
    target.tvElectricityDisplay = Utils.findRequiredViewAsType(source, R.id.tv_electricity_display, "field 'tvElectricityDisplay'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Nulling first means a
    // repeat call hits the guard even if a later step throws.
    HomeFragment target = this.target;
    // This guard makes a second unbind, or an unbind after a failed one, throw rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no reference to any bound view. Any fragment code
    // that reads these fields after unbind gets null.
    target.dashboardView = null;
    target.tvElectricQuantity = null;
    target.tvTemperature = null;
    target.relative_device = null;
    target.linear = null;
    target.recyclerview = null;
    target.tvName = null;
    target.ralative = null;
    target.vView = null;
    target.ibtnBottom = null;
    target.tvTitle = null;
    target.tvMode = null;
    target.IconTextView = null;
    target.relativeTop = null;
    target.tvCyclingTime = null;
    target.tvAverageSpeed = null;
    target.tvCurrentMileage = null;
    target.tvDumpEnergy = null;
    target.tvTotalDistance = null;
    target.tvMaximumVelocity = null;
    target.tvAltitude = null;
    target.tvCurrentDisplay = null;
    target.linearBottom = null;
    target.tv2temperature = null;
    target.tvPower = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.IconTextView1 = null;
    target.IconTextView2 = null;
    target.IconTextView3 = null;
    target.vView11 = null;
    target.vView22 = null;
    target.vView33 = null;
    target.camera = null;
    target.tvNickname = null;
    target.relativeTopLayout = null;
    target.textView1 = null;
    target.textView2 = null;
    target.linearWhistle = null;
    target.linearIght = null;
    target.linearCamera = null;
    target.tvHomeFault = null;
    target.ivTwinkle = null;
    target.tvEstimate = null;
    target.tvUnit = null;
    target.ibtnSet = null;
    target.relativeTopbar = null;
    target.IconTextView4 = null;
    target.linearVideo = null;
    target.vView44 = null;
    target.ibtnState = null;
    target.tvHighestSpeed = null;
    target.tvTheMileage = null;
    target.linearBtn = null;
    target.tvElectricityDisplay = null;

    // The listeners are removed through the saved references because the fragment's fields are
    // already null at this point. Clearing them breaks the view-to-listener-to-fragment link that
    // the captured target created.
    linearView.setOnClickListener(null);
    linearView = null;
    ibtnBottomView.setOnClickListener(null);
    ibtnBottomView = null;
    linearBottomView.setOnClickListener(null);
    linearBottomView = null;
    relativeTopLayoutView.setOnClickListener(null);
    relativeTopLayoutView = null;
    linearWhistleView.setOnClickListener(null);
    linearWhistleView = null;
    linearIghtView.setOnClickListener(null);
    linearIghtView = null;
    linearCameraView.setOnClickListener(null);
    linearCameraView = null;
    linearVideoView.setOnClickListener(null);
    linearVideoView = null;
  }
}
