package com.fenlerix.monotroch.ui.mine.messDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlerix.monotroch.R;

/**
 * Binds the views of GiveLikeDetailFragment; unbind clears the fields.
 */
public class GiveLikeDetailFragment_ViewBinding implements Unbinder {
  private GiveLikeDetailFragment target;

  public GiveLikeDetailFragment_ViewBinding(GiveLikeDetailFragment target, View source) {
    this.target = target;

    target.rcMess = Utils.findRequiredViewAsType(source, R.id.rc_mess, "field 'rcMess'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiveLikeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMess = null;
    target.ivEmpty = null;
    target.refreshLayout = null;
  }
}
