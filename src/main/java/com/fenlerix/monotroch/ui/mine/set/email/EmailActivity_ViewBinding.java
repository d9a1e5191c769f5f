/*
 * Binds the change-email screen's top bar, the displayed current email, the three input fields and
 * the code button onto EmailActivity. The code button and the save button both route their clicks
 * to onViewClicked. The code button's view and the save button's view are kept so unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.fenlerix.monotroch.ui.mine.set.email;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  /**
   * These hold the two clicked views. The save button has no activity field, so btnSaveView is its
   * only reference.
   */
  private View tvEmailCountView;

  private View btnSaveView;

  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    target.tvEmailNum = Utils.findRequiredViewAsType(source, R.id.tv_email_num, "field 'tvEmailNum'", TextView.class);
    target.editOldNum = Utils.findRequiredViewAsType(source, R.id.edit_old_num, "field 'editOldNum'", EditText.class);
    target.editNewNum = Utils.findRequiredViewAsType(source, R.id.edit_new_num, "field 'editNewNum'", EditText.class);
    View view;
    // The code button is both a typed field (its text shows the countdown) and a click target, so
    // it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_email_count, "field 'tvEmailCount' and method 'onViewClicked'");
    target.tvEmailCount = Utils.castView(view, R.id.tv_email_count, "field 'tvEmailCount'", TextView.class);
    tvEmailCountView = view;
    // Debounced, so a quick double tap on the code button triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editEmailCode = Utils.findRequiredViewAsType(source, R.id.edit_email_code, "field 'editEmailCode'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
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
    EmailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailNum = null;
    target.editOldNum = null;
    target.editNewNum = null;
    target.tvEmailCount = null;
    target.editEmailCode = null;
    target.topBar = null;

    // Each listener captures target, so it is removed to avoid keeping the activity reachable from
    // these views.
    tvEmailCountView.setOnClickListener(null);
    tvEmailCountView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
