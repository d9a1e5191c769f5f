package com.fenlerix.monotroch.ui.powderCircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

/**
 * Binds the views of PubSuccActivity and routes clicks to onViewClicked; unbind clears the fields
 * and detaches the listeners.
 */
public class PubSuccActivity_ViewBinding implements Unbinder {
  private PubSuccActivity target;

  private View tvPubSubmitView;

  public PubSuccActivity_ViewBinding(PubSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PubSuccActivity_ViewBinding(final PubSuccActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pub_submit, "field 'tvPubSubmit' and method 'onViewClicked'");
    target.tvPubSubmit = Utils.castView(view, R.id.tv_pub_submit, "field 'tvPubSubmit'", TextView.class);
    tvPubSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvSuccess = null;
    target.ivState = null;
    target.tvTips = null;
    target.tvPubSubmit = null;

    tvPubSubmitView.setOnClickListener(null);
    tvPubSubmitView = null;
  }
}
