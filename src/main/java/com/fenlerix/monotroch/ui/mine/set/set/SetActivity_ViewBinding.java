/*
 * Connects SetActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by ID, casts it to the field's type and stores it on the
 * activity. For each clickable row it attaches a listener that forwards to onViewClicked. It keeps
 * references to the clickable views so that unbind can detach their listeners and null the
 * activity's fields; the layout must already be set when the constructor runs, and unbind may run
 * only once.
 */
package com.fenlerix.monotroch.ui.mine.set.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

/**
 * Becomes null after unbind, which is how a second unbind call is detected.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View relativeSetEmailView;
  private View relativeSetPasswordView;
  private View relativeSetLanguView;
  private View relativeSetUpdateView;
  private View relativeSetFirmwareView;
  private View relativeUserView;
  private View btnLogOutView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, putting the description string in its error, if the ID is missing
    // from the layout, so a layout without this row fails at bind time rather than through a later
    // null field.
    view = Utils.findRequiredView(source, R.id.relative_set_email, "field 'relativeSetEmail' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout.
    target.relativeSetEmail = Utils.castView(view, R.id.relative_set_email, "field 'relativeSetEmail'", RelativeLayout.class);
    relativeSetEmailView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so a
    // quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_set_password, "field 'relativeSetPassword' and method 'onViewClicked'");
    target.relativeSetPassword = Utils.castView(view, R.id.relative_set_password, "field 'relativeSetPassword'", RelativeLayout.class);
    relativeSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step with findRequiredViewAsType.
    target.tvSetLangu = Utils.findRequiredViewAsType(source, R.id.tv_set_langu, "field 'tvSetLangu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_set_langu, "field 'relativeSetLangu' and method 'onViewClicked'");
    target.relativeSetLangu = Utils.castView(view, R.id.relative_set_langu, "field 'relativeSetLangu'", RelativeLayout.class);
    relativeSetLanguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_set_update, "field 'relativeSetUpdate' and method 'onViewClicked'");
    target.relativeSetUpdate = Utils.castView(view, R.id.relative_set_update, "field 'relativeSetUpdate'", RelativeLayout.class);
    relativeSetUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_set_firmware, "field 'relativeSetFirmware' and method 'onViewClicked'");
    target.relativeSetFirmware = Utils.castView(view, R.id.relative_set_firmware, "field 'relativeSetFirmware'", RelativeLayout.class);
    relativeSetFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSetVersion = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tvSetVersion'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_user, "field 'relative_user' and method 'onViewClicked'");
    target.relative_user = Utils.castView(view, R.id.relative_user, "field 'relative_user'", RelativeLayout.class);
    relativeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button has a handler but no field on the activity, so only its view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'onViewClicked'");
    btnLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws here instead of calling into views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once it is unbound.
    target.relativeSetEmail = null;
    target.relativeSetPassword = null;
    target.tvSetLangu = null;
    target.relativeSetLangu = null;
    target.relativeSetUpdate = null;
    target.relativeSetFirmware = null;
    target.topBar = null;
    target.tvName = null;
    target.tvSetVersion = null;
    target.tvVersion = null;
    target.relative_user = null;

    // Listeners are removed before the view references are dropped, since each listener holds the
    // activity as its target.
    relativeSetEmailView.setOnClickListener(null);
    relativeSetEmailView = null;
    relativeSetPasswordView.setOnClickListener(null);
    relativeSetPasswordView = null;
    relativeSetLanguView.setOnClickListener(null);
    relativeSetLanguView = null;
    relativeSetUpdateView.setOnClickListener(null);
    relativeSetUpdateView = null;
    relativeSetFirmwareView.setOnClickListener(null);
    relativeSetFirmwareView = null;
    relativeUserView.setOnClickListener(null);
    relativeUserView = null;
    btnLogOutView.setOnClickListener(null);
    btnLogOutView = null;
  }
}
