/*
 * Connects RegisterActivity's fields and clicks to its layout. The constructor looks up each view
 * by id under a source view, checks its type, and assigns it to the matching activity field. Five
 * views get debounced listeners that forward to onViewClicked, and those views are kept here so
 * unbind can detach the listeners. unbind clears the fields and listeners and may run once.
 */
package com.fenlerix.monotroch.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * These views hold click listeners. btn_forget_submit has no activity field, so this class keeps
   * its only reference.
   */
  private View tvRegisterCountView;
  private View relativeRegisterBirthView;
  private View tvRegisterAgreeView;
  private View tvRegisterAgreementView;
  private View btnForgetSubmitView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so required views are found only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Fails with an error naming the described field if the id is missing or the view has the
    // wrong type.
    target.editRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edit_register_email, "field 'editRegisterEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_register_count, "field 'tvRegisterCount' and method 'onViewClicked'");
    target.tvRegisterCount = Utils.castView(view, R.id.tv_register_count, "field 'tvRegisterCount'", TextView.class);
    tvRegisterCountView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRegisterCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'editRegisterCode'", EditText.class);
    target.editRegisterPass = Utils.findRequiredViewAsType(source, R.id.edit_register_pass, "field 'editRegisterPass'", EditText.class);
    target.editRegisterQue = Utils.findRequiredViewAsType(source, R.id.edit_register_que, "field 'editRegisterQue'", EditText.class);
    target.editRegisterNick = Utils.findRequiredViewAsType(source, R.id.edit_register_nick, "field 'editRegisterNick'", EditText.class);
    target.tvRegisterBirth = Utils.findRequiredViewAsType(source, R.id.tv_register_birth, "field 'tvRegisterBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_register_birth, "field 'relativeRegisterBirth' and method 'onViewClicked'");
    target.relativeRegisterBirth = Utils.castView(view, R.id.relative_register_birth, "field 'relativeRegisterBirth'", RelativeLayout.class);
    relativeRegisterBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agree, "field 'tvRegisterAgree' and method 'onViewClicked'");
    target.tvRegisterAgree = Utils.castView(view, R.id.tv_register_agree, "field 'tvRegisterAgree'", TextView.class);
    tvRegisterAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The submit button is bound only for its click, not to any field.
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
    RegisterActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.editRegisterEmail = null;
    target.tvRegisterCount = null;
    target.editRegisterCode = null;
    target.editRegisterPass = null;
    target.editRegisterQue = null;
    target.editRegisterNick = null;
    target.tvRegisterBirth = null;
    target.relativeRegisterBirth = null;
    target.tvRegisterAgree = null;
    target.tvRegisterAgreement = null;
    target.topbar = null;

    // Listeners are removed because each one holds the activity.
    tvRegisterCountView.setOnClickListener(null);
    tvRegisterCountView = null;
    relativeRegisterBirthView.setOnClickListener(null);
    relativeRegisterBirthView = null;
    tvRegisterAgreeView.setOnClickListener(null);
    tvRegisterAgreeView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
    btnForgetSubmitView.setOnClickListener(null);
    btnForgetSubmitView = null;
  }
}
