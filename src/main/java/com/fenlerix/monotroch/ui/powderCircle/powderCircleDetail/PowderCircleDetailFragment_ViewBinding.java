package com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlerix.monotroch.R;

/**
 * Binds the views of PowderCircleDetailFragment; unbind clears the fields.
 */
public class PowderCircleDetailFragment_ViewBinding implements Unbinder {
  private PowderCircleDetailFragment target;

  public PowderCircleDetailFragment_ViewBinding(PowderCircleDetailFragment target, View source) {
    this.target = target;

    target.rcDynamicFrag = Utils.findRequiredViewAsType(source, R.id.rc_dynamic_frag, "field 'rcDynamicFrag'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PowderCircleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDynamicFrag = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
  }
}
