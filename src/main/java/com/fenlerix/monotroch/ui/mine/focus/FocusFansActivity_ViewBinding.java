package com.fenlerix.monotroch.ui.mine.focus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlerix.monotroch.R;

/**
 * Binds the views of FocusFansActivity; unbind clears the fields.
 */
public class FocusFansActivity_ViewBinding implements Unbinder {
  private FocusFansActivity target;

  public FocusFansActivity_ViewBinding(FocusFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusFansActivity_ViewBinding(FocusFansActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.rcFocus = Utils.findRequiredViewAsType(source, R.id.rc_focus, "field 'rcFocus'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rcFocus = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
  }
}
