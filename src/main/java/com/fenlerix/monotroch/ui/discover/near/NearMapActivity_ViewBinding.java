/*
 * Binds the map view and top bar of NearMapActivity by id and clears them again on unbind. Both
 * lookups are required views, so construction must happen after the activity's layout is in place.
 * Unbind may run once per binding.
 */
package com.fenlerix.monotroch.ui.discover.near;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class NearMapActivity_ViewBinding implements Unbinder {
  private NearMapActivity target;

  public NearMapActivity_ViewBinding(NearMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearMapActivity_ViewBinding(NearMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    NearMapActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.topBar = null;
  }
}
