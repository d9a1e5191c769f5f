/*
 * Connects a DorMFragment to its layout. The constructor finds nine views by id inside the given
 * root and stores each one in a field of the fragment. It also sends a debounced click on the
 * relative_ranking_bottom view to the fragment's onViewClicked. unbind undoes both steps: it nulls
 * those fields and removes the click listener, and each binding instance allows it only once.
 */
package com.fenlerix.monotroch.ui.discover.rankDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlerix.monotroch.R;

public class DorMFragment_ViewBinding implements Unbinder {
  private DorMFragment target;

  /**
   * The binding keeps this view because the fragment has no field for it, and unbind must detach
   * the listener from the same view it was set on.
   */
  private View relativeRankingBottomView;

  public DorMFragment_ViewBinding(final DorMFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found in source, so a
    // layout change fails here at bind time rather than later as a null.
    target.tvDwmKm = Utils.findRequiredViewAsType(source, R.id.tv_dwm_km, "field 'tvDwmKm'", TextView.class);
    target.rcDwm = Utils.findRequiredViewAsType(source, R.id.rc_dwm, "field 'rcDwm'", RecyclerView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.tvRankingDista = Utils.findRequiredViewAsType(source, R.id.tv_ranking_dista, "field 'tvRankingDista'", TextView.class);
    target.imgNiceHead = Utils.findRequiredViewAsType(source, R.id.img_nice_head, "field 'imgNiceHead'", QMUIRadiusImageView.class);
    target.tvRankingName = Utils.findRequiredViewAsType(source, R.id.tv_ranking_name, "field 'tvRankingName'", TextView.class);
    target.tvRankingAddress = Utils.findRequiredViewAsType(source, R.id.tv_ranking_address, "field 'tvRankingAddress'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.relative_ranking_bottom, "method 'onViewClicked'");
    relativeRankingBottomView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DorMFragment target = this.target;
    // target also marks whether the binding is live: the first unbind clears it, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDwmKm = null;
    target.rcDwm = null;
    target.tvRankingNum = null;
    target.tvRankingDista = null;
    target.imgNiceHead = null;
    target.tvRankingName = null;
    target.tvRankingAddress = null;
    target.ivEmpty = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference to the fragment that the anonymous click class
    // holds through the view.
    relativeRankingBottomView.setOnClickListener(null);
    relativeRankingBottomView = null;
  }
}
