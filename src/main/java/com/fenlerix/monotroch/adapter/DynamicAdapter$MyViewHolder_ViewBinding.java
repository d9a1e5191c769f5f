/*
 * Fills the ten view fields of a DynamicAdapter.MyViewHolder by looking each one up by id in a
 * source view, and clears them all again on unbind. The constructor runs the lookups and keeps the
 * holder, and unbind drops that reference first, so one instance clears its bindings only once.
 */
package com.fenlerix.monotroch.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;

public class DynamicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.MyViewHolder target;

  /**
   * Every lookup is required: an id missing from source makes ButterKnife throw, with the quoted
   * field name in its message, so the layout must hold all ten ids.
   */
  public DynamicAdapter$MyViewHolder_ViewBinding(DynamicAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The class argument is the type the found view is cast to, and a view of another type fails
    // the lookup as well.
    target.imgNiceHead = Utils.findRequiredViewAsType(source, R.id.img_nice_head, "field 'imgNiceHead'", QMUIRadiusImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.showTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'showTv'", ExpandableTextView.class);
    target.rcItemPic = Utils.findRequiredViewAsType(source, R.id.rc_item_pic, "field 'rcItemPic'", RecyclerView.class);
    target.tvItemGive = Utils.findRequiredViewAsType(source, R.id.tv_item_give, "field 'tvItemGive'", TextView.class);
    target.tvItemComments = Utils.findRequiredViewAsType(source, R.id.tv_item_comments, "field 'tvItemComments'", TextView.class);
    target.tvItemReport = Utils.findRequiredViewAsType(source, R.id.tv_item_report, "field 'tvItemReport'", TextView.class);
    target.tvItemClear = Utils.findRequiredViewAsType(source, R.id.tv_item_clear, "field 'tvItemClear'", TextView.class);
    target.tvItemFocus = Utils.findRequiredViewAsType(source, R.id.tv_item_focus, "field 'tvItemFocus'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicAdapter.MyViewHolder target = this.target;
    // target is set to null just below, so a second unbind on the same instance fails here instead
    // of clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNiceHead = null;
    target.tvItemName = null;
    target.tvItemTime = null;
    target.showTv = null;
    target.rcItemPic = null;
    target.tvItemGive = null;
    target.tvItemComments = null;
    target.tvItemReport = null;
    target.tvItemClear = null;
    target.tvItemFocus = null;
  }
}
