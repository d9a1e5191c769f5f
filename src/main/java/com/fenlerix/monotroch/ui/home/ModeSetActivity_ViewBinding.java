/*
 * Binds the mode-setting screen's views to its fields and sends clicks on its three mode cards to
 * onViewClicked through DebouncingOnClickListener. The constructor looks up each required view by
 * id and casts it to the field's type. It keeps the three card views so that unbind can detach
 * their listeners. unbind clears every field and may be called only once.
 */
package com.fenlerix.monotroch.ui.home;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class ModeSetActivity_ViewBinding implements Unbinder {
  private ModeSetActivity target;

  private View viewSoftMode;

  private View viewComfortableMode;

  private View viewExplosiveMode;

  /**
   * The activity's window decor view serves as the root for every lookup.
   */
  public ModeSetActivity_ViewBinding(ModeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field, and the method where there is one, in the error raised
   * when a required view is missing or has the wrong type.
   */
  public ModeSetActivity_ViewBinding(final ModeSetActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.checkboxSoftMode = Utils.findRequiredViewAsType(source, R.id.checkbox_soft_mode, "field 'checkboxSoftMode'", CheckBox.class);
    // Each card is fetched once as a plain View, so the same reference fills the field, gets the
    // click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.qmui_relative_soft_mode, "field 'qmuiRelativeSoftMode' and method 'onViewClicked'");
    target.qmuiRelativeSoftMode = Utils.castView(view, R.id.qmui_relative_soft_mode, "field 'qmuiRelativeSoftMode'", QMUIRelativeLayout.class);
    viewSoftMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxComfortableMode = Utils.findRequiredViewAsType(source, R.id.checkbox_comfortable_mode, "field 'checkboxComfortableMode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.qmui_relative_comfortable_mode, "field 'qmuiRelativeComfortableMode' and method 'onViewClicked'");
    target.qmuiRelativeComfortableMode = Utils.castView(view, R.id.qmui_relative_comfortable_mode, "field 'qmuiRelativeComfortableMode'", QMUIRelativeLayout.class);
    viewComfortableMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxExplosiveMode = Utils.findRequiredViewAsType(source, R.id.checkbox_explosive_mode, "field 'checkboxExplosiveMode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.qmui_relative_explosive_mode, "field 'qmuiRelativeExplosiveMode' and method 'onViewClicked'");
    target.qmuiRelativeExplosiveMode = Utils.castView(view, R.id.qmui_relative_explosive_mode, "field 'qmuiRelativeExplosiveMode'", QMUIRelativeLayout.class);
    viewExplosiveMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Otherwise every
   * field is nulled and the card listeners are removed, so the views stop holding the activity
   * through them.
   */
  @Override
  public void unbind() {
    ModeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.checkboxSoftMode = null;
    target.qmuiRelativeSoftMode = null;
    target.checkboxComfortableMode = null;
    target.qmuiRelativeComfortableMode = null;
    target.checkboxExplosiveMode = null;
    target.qmuiRelativeExplosiveMode = null;

    viewSoftMode.setOnClickListener(null);
    viewSoftMode = null;
    viewComfortableMode.setOnClickListener(null);
    viewComfortableMode = null;
    viewExplosiveMode.setOnClickListener(null);
    viewExplosiveMode = null;
  }
}
