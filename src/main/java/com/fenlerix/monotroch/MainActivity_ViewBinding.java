package com.fenlerix.monotroch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.pagerbottomtabstrip.PageNavigationView;

/**
 * Binds the views of MainActivity; unbind clears the fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
  }
}
