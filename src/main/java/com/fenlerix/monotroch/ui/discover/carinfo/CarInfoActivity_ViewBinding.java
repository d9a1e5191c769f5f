/*
 * Connects a CarInfoActivity to its layout: the constructor finds fourteen views by id and stores
 * them in the activity's fields. It also gives five of those views debounced click listeners, and
 * each listener forwards to the activity's single onViewClicked. unbind reverses this by clearing
 * the activity's fields and those five listeners, and it may run only once per binding.
 */
package com.fenlerix.monotroch.ui.discover.carinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

/**
 * 车辆信息
 */

public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind, which uses a null value here to detect a second
   * call.
   */
  private CarInfoActivity target;

  /**
   * The five view fields below keep the clickable views so that unbind can detach their listeners
   * after the activity's own fields are nulled.
   */
  private View view2131230997;

  private View view2131231085;

  private View view2131231176;

  private View view2131230990;

  private View view2131230991;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, with
   * the quoted field name in the message, instead of leaving a null field.
   */
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // The same View object is both stored in the activity field and kept in a local field, because
    // it also needs a click listener.
    view = Utils.findRequiredView(source, R.id.img_nice_info, "field 'imgNiceInfo' and method 'onViewClicked'");
    target.imgNiceInfo = Utils.castView(view, R.id.img_nice_info, "field 'imgNiceInfo'", QMUIRadiusImageView.class);
    view2131230997 = view;
    // The debouncing listener drops rapid repeat taps. All five listeners call the same
    // onViewClicked, so that method must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step, since they need no listener.
    target.tvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tvInfoPhone'", TextView.class);
    target.tvInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_info_email, "field 'tvInfoEmail'", TextView.class);
    target.tvInfoMileage = Utils.findRequiredViewAsType(source, R.id.tv_info_mileage, "field 'tvInfoMileage'", TextView.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    // The same pattern as imgNiceInfo applies here: store the view, keep a reference, and route
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.relative_dynamic, "field 'relativeDynamic' and method 'onViewClicked'");
    target.relativeDynamic = Utils.castView(view, R.id.relative_dynamic, "field 'relativeDynamic'", RelativeLayout.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarInfoNick = Utils.findRequiredViewAsType(source, R.id.tv_car_info_nick, "field 'tvCarInfoNick'", TextView.class);
    target.tvCarInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_car_info_sex, "field 'tvCarInfoSex'", TextView.class);
    target.tvCarInfoMemo = Utils.findRequiredViewAsType(source, R.id.tv_car_info_memo, "field 'tvCarInfoMemo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_info_focus, "field 'tvCarInfoFocus' and method 'onViewClicked'");
    target.tvCarInfoFocus = Utils.castView(view, R.id.tv_car_info_focus, "field 'tvCarInfoFocus'", TextView.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_info_ph, "field 'relativeInfoPh' and method 'onViewClicked'");
    target.relativeInfoPh = Utils.castView(view, R.id.relative_info_ph, "field 'relativeInfoPh'", RelativeLayout.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_info_em, "field 'relativeInfoEm' and method 'onViewClicked'");
    target.relativeInfoEm = Utils.castView(view, R.id.relative_info_em, "field 'relativeInfoEm'", RelativeLayout.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativeInfoAddress is bound without a click listener, unlike relativeInfoPh and
    // relativeInfoEm.
    target.relativeInfoAddress = Utils.findRequiredViewAsType(source, R.id.relative_info_address, "field 'relativeInfoAddress'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
  }

  /**
   * The reference is cleared before anything else, so a second call throws IllegalStateException
   * instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer points at its views after unbinding.
    target.imgNiceInfo = null;
    target.tvInfoPhone = null;
    target.tvInfoEmail = null;
    target.tvInfoMileage = null;
    target.tvInfoAddress = null;
    target.relativeDynamic = null;
    target.tvCarInfoNick = null;
    target.tvCarInfoSex = null;
    target.tvCarInfoMemo = null;
    target.tvCarInfoFocus = null;
    target.relativeInfoPh = null;
    target.relativeInfoEm = null;
    target.relativeInfoAddress = null;
    target.topBar = null;

    // Removes each listener, because the listeners capture the activity. A view that outlives the
    // activity would otherwise keep it reachable.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
  }
}
