/*
 * ButterKnife binding for LoginActivity. It fills the email, password, register, forget and top
 * bar fields from the source view tree and wires the register, forget and login views to
 * onViewClicked. unbind clears these fields and listeners and may run only once.
 */
package com.fenlerix.monotroch.ui.login.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginRegisView;
  private View tvLoginForgetView;
  private View btnLoginView;

  /**
   * Uses the window's decor view, so the activity's layout must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted text names the field in the error.
    target.editLoginEmail = Utils.findRequiredViewAsType(source, R.id.edit_login_email, "field 'editLoginEmail'", EditText.class);
    target.editLoginPass = Utils.findRequiredViewAsType(source, R.id.edit_login_pass, "field 'editLoginPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_regis, "field 'tvLoginRegis' and method 'onViewClicked'");
    target.tvLoginRegis = Utils.castView(view, R.id.tv_login_regis, "field 'tvLoginRegis'", TextView.class);
    tvLoginRegisView = view;
    // The debouncing listener drops a second click that comes before the first is dispatched, so
    // one tap triggers one login or one screen launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClicked'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    tvLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The login button has no field in the activity, so only its listener is bound and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLoginEmail = null;
    target.editLoginPass = null;
    target.tvLoginRegis = null;
    target.tvLoginForget = null;
    target.topbar = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    tvLoginRegisView.setOnClickListener(null);
    tvLoginRegisView = null;
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
