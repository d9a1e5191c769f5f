/*
 * Connects PasswordActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes clicks on the three eye icons and the save button to
 * onViewClicked. It keeps its own references to those four clickable views so that unbind can
 * detach their listeners and clear the activity's fields. A binding must be created after the
 * activity's layout is in place and can be unbound only once.
 */
package com.fenlerix.monotroch.ui.mine.set.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View imgOldEyeView;
  private View imgNewEyeView;
  private View imgNewConfirmView;
  private View btnSaveView;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error quoting the given description if the id is
    // missing or the view has a different type.
    target.tvPasswordNum = Utils.findRequiredViewAsType(source, R.id.tv_password_num, "field 'tvPasswordNum'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, and the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.img_old_eye, "field 'imgOldEye' and method 'onViewClicked'");
    target.imgOldEye = Utils.castView(view, R.id.img_old_eye, "field 'imgOldEye'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    imgOldEyeView = view;
    // The debouncing listener ignores further clicks until it re-enables, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editOldPass = Utils.findRequiredViewAsType(source, R.id.edit_old_pass, "field 'editOldPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_new_eye, "field 'imgNewEye' and method 'onViewClicked'");
    target.imgNewEye = Utils.castView(view, R.id.img_new_eye, "field 'imgNewEye'", ImageView.class);
    imgNewEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNewPass = Utils.findRequiredViewAsType(source, R.id.edit_new_pass, "field 'editNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_new_confirm, "field 'imgNewConfirm' and method 'onViewClicked'");
    target.imgNewConfirm = Utils.castView(view, R.id.img_new_confirm, "field 'imgNewConfirm'", ImageView.class);
    imgNewConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNewConfirm = Utils.findRequiredViewAsType(source, R.id.edit_new_confirm, "field 'editNewConfirm'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    // The save button has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswordNum = null;
    target.imgOldEye = null;
    target.editOldPass = null;
    target.imgNewEye = null;
    target.editNewPass = null;
    target.imgNewConfirm = null;
    target.editNewConfirm = null;
    target.topBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    imgOldEyeView.setOnClickListener(null);
    imgOldEyeView = null;
    imgNewEyeView.setOnClickListener(null);
    imgNewEyeView = null;
    imgNewConfirmView.setOnClickListener(null);
    imgNewConfirmView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
