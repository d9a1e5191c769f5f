package com.fenlerix.monotroch.ui.mine.set.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

/**
 * Binds the views of FirmListActivity; unbind clears the fields.
 */
public class FirmListActivity_ViewBinding implements Unbinder {
  private FirmListActivity target;

  public FirmListActivity_ViewBinding(FirmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmListActivity_ViewBinding(FirmListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FirmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerType = null;
    target.recyclerview = null;
  }
}
