/*
 * Binds the camera screen's preview, buttons, top bar and watermark views into the activity, and
 * routes clicks on the switch and shutter buttons to its onClick. It keeps those two button views
 * so unbind can remove their listeners as well as null the fields. unbind works once, and a second
 * call throws.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.seu.magicfilter.widget.MagicCameraView;
import com.fenlerix.monotroch.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Kept so unbind can clear each button's click listener after the activity's own fields are
   * nulled.
   */
  private View switchViewBound;
  private View shutterViewBound;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    target.glsurfaceviewCamera = Utils.findRequiredViewAsType(source, R.id.glsurfaceview_camera, "field 'glsurfaceviewCamera'", MagicCameraView.class);
    View view;
    // One lookup serves both the field and the listener. The text names the method too, so the
    // exception for a missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.btn_camera_switch, "field 'btnCameraSwitch' and method 'onClick'");
    target.btnCameraSwitch = Utils.castView(view, R.id.btn_camera_switch, "field 'btnCameraSwitch'", ImageView.class);
    switchViewBound = view;
    // DebouncingOnClickListener drops clicks that arrive before a re-enable it posts to the main
    // thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_shutter, "field 'btnCameraShutter' and method 'onClick'");
    target.btnCameraShutter = Utils.castView(view, R.id.btn_camera_shutter, "field 'btnCameraShutter'", ImageView.class);
    shutterViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvWatermarkAdd = Utils.findRequiredViewAsType(source, R.id.tv_watermark_add, "field 'tvWatermarkAdd'", TextView.class);
    target.tvWatermarkMile = Utils.findRequiredViewAsType(source, R.id.tv_watermark_mile, "field 'tvWatermarkMile'", TextView.class);
    target.tvWatermarkMax = Utils.findRequiredViewAsType(source, R.id.tv_watermark_max, "field 'tvWatermarkMax'", TextView.class);
    target.tvWatermarkAver = Utils.findRequiredViewAsType(source, R.id.tv_watermark_aver, "field 'tvWatermarkAver'", TextView.class);
    target.linearWatermark = Utils.findRequiredViewAsType(source, R.id.linear_watermark, "field 'linearWatermark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // The target is cleared right after the check, so this is a one-shot release: a second unbind
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glsurfaceviewCamera = null;
    target.btnCameraSwitch = null;
    target.btnCameraShutter = null;
    target.topBar = null;
    target.tvWatermarkAdd = null;
    target.tvWatermarkMile = null;
    target.tvWatermarkMax = null;
    target.tvWatermarkAver = null;
    target.linearWatermark = null;

    // Removing the listeners stops clicks from calling back into the activity after its fields
    // have been nulled.
    switchViewBound.setOnClickListener(null);
    switchViewBound = null;
    shutterViewBound.setOnClickListener(null);
    shutterViewBound = null;
  }
}
