package com.fenlerix.monotroch.ui.discover.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.fenlerix.monotroch.R;

/**
 * Binds the views of ConsultDetailActivity; unbind clears the fields.
 */
public class ConsultDetailActivity_ViewBinding implements Unbinder {
  private ConsultDetailActivity target;

  public ConsultDetailActivity_ViewBinding(ConsultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultDetailActivity_ViewBinding(ConsultDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", QMUIWebView.class);
  }

  @Override
  public void unbind() {
    ConsultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
  }
}
