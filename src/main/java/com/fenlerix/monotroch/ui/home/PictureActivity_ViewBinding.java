/*
 * Binds PictureActivity's view fields to views found under a root view and routes clicks on the
 * light, contrast and saturation labels to the activity's onClick, then undoes all of it in
 * unbind. The one-argument constructor uses the activity window's decor view as the root. Each
 * required lookup fails if the id is missing or the view has the wrong type, and the field name
 * string is passed in for its message. The three click views are kept so that unbind can detach
 * their listeners.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.muzhi.camerasdk.library.filter.GPUImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class PictureActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and uses it to tell a second unbind call apart.
   */
  private PictureActivity target;

  /**
   * Kept only to remove click listeners in unbind.
   */
  private View tvLightView;
  private View tvContrastView;
  private View tvSaturationView;

  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.effectMain = Utils.findRequiredViewAsType(source, R.id.effect_main, "field 'effectMain'", GPUImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.relativeEnd = Utils.findRequiredViewAsType(source, R.id.relative_end, "field 'relativeEnd'", RelativeLayout.class);
    target.radioFilter = Utils.findRequiredViewAsType(source, R.id.radio_filter, "field 'radioFilter'", RadioButton.class);
    target.radioAdjust = Utils.findRequiredViewAsType(source, R.id.radio_adjust, "field 'radioAdjust'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.linearLight = Utils.findRequiredViewAsType(source, R.id.linear_light, "field 'linearLight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onClick'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    tvLightView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the clicked view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contrast, "field 'tvContrast' and method 'onClick'");
    target.tvContrast = Utils.castView(view, R.id.tv_contrast, "field 'tvContrast'", TextView.class);
    tvContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturation, "field 'tvSaturation' and method 'onClick'");
    target.tvSaturation = Utils.castView(view, R.id.tv_saturation, "field 'tvSaturation'", TextView.class);
    tvSaturationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // A second unbind call throws instead of running again, because the target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.effectMain = null;
    target.recyclerview = null;
    target.relativeEnd = null;
    target.radioFilter = null;
    target.radioAdjust = null;
    target.radio = null;
    target.linearLight = null;
    target.tvLight = null;
    target.tvContrast = null;
    target.tvSaturation = null;

    // Removing the listeners stops the views from calling back into the unbound activity.
    tvLightView.setOnClickListener(null);
    tvLightView = null;
    tvContrastView.setOnClickListener(null);
    tvContrastView = null;
    tvSaturationView.setOnClickListener(null);
    tvSaturationView = null;
  }
}
