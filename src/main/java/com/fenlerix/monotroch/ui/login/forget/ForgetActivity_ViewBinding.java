/*
 * ButterKnife binding for ForgetActivity. The constructor looks up each annotated view in the
 * source tree, stores it in the activity's field, and routes clicks on the code and submit views
 * to onViewClicked. unbind reverses this and may run only once.
 */
package com.fenlerix.monotroch.ui.login.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View tvForgetCountView;
  private View btnForgetSubmitView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.editForgetEmail = Utils.findRequiredViewAsType(source, R.id.edit_forget_email, "field 'editForgetEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_count, "field 'tvForgetCount' and method 'onViewClicked'");
    target.tvForgetCount = Utils.castView(view, R.id.tv_forget_count, "field 'tvForgetCount'", TextView.class);
    tvForgetCountView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editForgetCode = Utils.findRequiredViewAsType(source, R.id.edit_forget_code, "field 'editForgetCode'", EditText.class);
    target.editForgetPass = Utils.findRequiredViewAsType(source, R.id.edit_forget_pass, "field 'editForgetPass'", EditText.class);
    target.editForgetQue = Utils.findRequiredViewAsType(source, R.id.edit_forget_que, "field 'editForgetQue'", EditText.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The submit button has no field in the activity, so only its listener is bound and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_forget_submit, "method 'onViewClicked'");
    btnForgetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editForgetEmail = null;
    target.tvForgetCount = null;
    target.editForgetCode = null;
    target.editForgetPass = null;
    target.editForgetQue = null;
    target.topbar = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    tvForgetCountView.setOnClickListener(null);
    tvForgetCountView = null;
    btnForgetSubmitView.setOnClickListener(null);
    btnForgetSubmitView = null;
  }
}
