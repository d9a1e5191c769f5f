/*
 * Binds the views of a DiscoverFragment layout to the fragment's fields and routes taps on six of
 * them to the fragment's onViewClicked method, using Butter Knife. The constructor finds each view
 * under the given source view, casts it to its declared type and writes it into the target. It
 * also attaches a debouncing click listener to the six clickable views and keeps a reference to
 * each. unbind may run only once after construction; it clears the target's view fields and
 * detaches the six listeners.
 */
package com.fenlerix.monotroch.ui.discover.discov;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DiscoverFragment target;

  /**
   * These six fields each hold one clickable view so unbind can remove its listener later.
   */
  private View view7f0803fb;

  private View view7f0803b6;

  private View view7f080393;

  private View view7f0802c0;

  private View view7f0802b0;

  private View view7f0802c8;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw,
   * with the quoted description naming the field and method in the message.
   */
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped so the same instance can be cast
    // into the field, stored for unbind and given a listener.
    View view;
    target.imgNiceSecond = Utils.findRequiredViewAsType(source, R.id.img_nice_second, "field 'imgNiceSecond'", QMUIRadiusImageView.class);
    target.tvNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'tvNameSecond'", TextView.class);
    target.tvDistSecond = Utils.findRequiredViewAsType(source, R.id.tv_dist_second, "field 'tvDistSecond'", TextView.class);
    target.imgNice = Utils.findRequiredViewAsType(source, R.id.img_nice, "field 'imgNice'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistFirst = Utils.findRequiredViewAsType(source, R.id.tv_dist_first, "field 'tvDistFirst'", TextView.class);
    target.imgNiceThird = Utils.findRequiredViewAsType(source, R.id.img_nice_third, "field 'imgNiceThird'", QMUIRadiusImageView.class);
    target.tvNameThird = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'tvNameThird'", TextView.class);
    target.tvDistThird = Utils.findRequiredViewAsType(source, R.id.tv_dist_third, "field 'tvDistThird'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_list_most, "field 'tvListMost' and method 'onViewClicked'");
    target.tvListMost = Utils.castView(view, R.id.tv_list_most, "field 'tvListMost'", TextView.class);
    view7f0803fb = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind clears the listener; DebouncingOnClickListener filters out rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the fragment must tell the sources
        // apart by the view passed in as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cool_most, "field 'tvCoolMost' and method 'onViewClicked'");
    target.tvCoolMost = Utils.castView(view, R.id.tv_cool_most, "field 'tvCoolMost'", TextView.class);
    view7f0803b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RecyclerViews, the top bar and the scroll view are only assigned, not given
    // listeners, so unbind has nothing to detach for them.
    target.rcCool = Utils.findRequiredViewAsType(source, R.id.rc_cool, "field 'rcCool'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_most, "field 'tvArticleMost' and method 'onViewClicked'");
    target.tvArticleMost = Utils.castView(view, R.id.tv_article_most, "field 'tvArticleMost'", TextView.class);
    view7f080393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcArticle = Utils.findRequiredViewAsType(source, R.id.rc_article, "field 'rcArticle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_second, "field 'relativeSecond' and method 'onViewClicked'");
    target.relativeSecond = Utils.castView(view, R.id.relative_second, "field 'relativeSecond'", RelativeLayout.class);
    view7f0802c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_first, "field 'relativeFirst' and method 'onViewClicked'");
    target.relativeFirst = Utils.castView(view, R.id.relative_first, "field 'relativeFirst'", RelativeLayout.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_third, "field 'relativeThird' and method 'onViewClicked'");
    target.relativeThird = Utils.castView(view, R.id.relative_third, "field 'relativeThird'", RelativeLayout.class);
    view7f0802c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Because target is cleared first, a repeated unbind hits this check and throws instead of
    // touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy; any later use of
    // these fields sees null.
    target.imgNiceSecond = null;
    target.tvNameSecond = null;
    target.tvDistSecond = null;
    target.imgNice = null;
    target.tvName = null;
    target.tvDistFirst = null;
    target.imgNiceThird = null;
    target.tvNameThird = null;
    target.tvDistThird = null;
    target.tvListMost = null;
    target.tvCoolMost = null;
    target.rcCool = null;
    target.tvArticleMost = null;
    target.rcArticle = null;
    target.relativeSecond = null;
    target.relativeFirst = null;
    target.relativeThird = null;
    target.topBar = null;
    target.nestedScroll = null;

    // Each stored view loses its listener and is then forgotten, which breaks the link from the
    // view to the captured fragment.
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
    view7f0803b6.setOnClickListener(null);
    view7f0803b6 = null;
    view7f080393.setOnClickListener(null);
    view7f080393 = null;
    view7f0802c0.setOnClickListener(null);
    view7f0802c0 = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f0802c8.setOnClickListener(null);
    view7f0802c8 = null;
  }
}
