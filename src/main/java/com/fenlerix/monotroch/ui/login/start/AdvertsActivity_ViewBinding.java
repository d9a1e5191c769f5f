package com.fenlerix.monotroch.ui.login.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerix.monotroch.R;

/**
 * Binds the views of AdvertsActivity and routes clicks to onViewClicked; unbind clears the fields
 * and detaches the listeners.
 */
public class AdvertsActivity_ViewBinding implements Unbinder {
  private AdvertsActivity target;

  private View ivAdvertsView;

  public AdvertsActivity_ViewBinding(AdvertsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertsActivity_ViewBinding(final AdvertsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_adverts, "field 'ivAdverts' and method 'onViewClicked'");
    target.ivAdverts = Utils.castView(view, R.id.iv_adverts, "field 'ivAdverts'", ImageView.class);
    ivAdvertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivAdverts = null;

    ivAdvertsView.setOnClickListener(null);
    ivAdvertsView = null;
  }
}
