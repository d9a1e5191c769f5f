/*
 * Binds the language-selection screen's views to the activity's fields and routes clicks on every
 * language row and on the confirm button to the activity's single onViewClicked method. The
 * constructor looks up each id in the source tree, assigns typed references onto the activity, and
 * attaches click listeners. It also keeps its own copy of each clicked view. unbind reverses all
 * of that: it nulls the activity's fields and detaches every listener through the stored copies.
 * unbind may run only once per instance.
 */
package com.fenlerix.monotroch.ui.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and null afterwards marks
   * the bindings as already cleared.
   */
  private LanguageActivity target;

  /**
   * Each ...View field keeps the raw view that got a click listener, so unbind can still detach
   * that listener after the typed field on the activity has been nulled.
   */
  private View tvChineseView;

  private View tvEnglishView;

  private View tvKoreanView;

  private View tvFrenchView;

  private View tvThaiView;

  private View tvSpanishView;

  private View tvTurkishView;

  private View tvPolishView;

  private View tvGermanView;

  private View tvRussianView;

  private View tvSwedishView;

  private View tvItalyView;

  private View tvCzechView;

  private View tvPortugueseView;

  /**
   * The confirm button has a click handler but no activity field, so this is the only reference to
   * it.
   */
  private View btnConfirmView;

  /**
   * Searches the window's decor view, so the activity's layout must already be in the window, or
   * the required lookups below throw.
   */
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string names the field and method. A layout missing any of these ids therefore fails at bind
    // time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_chinese, "field 'tvChinese' and method 'onViewClicked'");
    // castView fails with the field name in the message if the view found is not a TextView.
    target.tvChinese = Utils.castView(view, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    tvChineseView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step, posted after
    // the previous click, has run. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every language row and the confirm button share this one handler. The activity receives
        // the clicked view and must branch on it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_english, "field 'tvEnglish' and method 'onViewClicked'");
    target.tvEnglish = Utils.castView(view, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    tvEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_korean, "field 'tvKorean' and method 'onViewClicked'");
    target.tvKorean = Utils.castView(view, R.id.tv_korean, "field 'tvKorean'", TextView.class);
    tvKoreanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_french, "field 'tvFrench' and method 'onViewClicked'");
    target.tvFrench = Utils.castView(view, R.id.tv_french, "field 'tvFrench'", TextView.class);
    tvFrenchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar is bound by field only, with no click listener, so it has no stored view and no
    // listener to remove in unbind.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_thai, "field 'tvThai' and method 'onViewClicked'");
    target.tvThai = Utils.castView(view, R.id.tv_thai, "field 'tvThai'", TextView.class);
    tvThaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spanish, "field 'tvSpanish' and method 'onViewClicked'");
    target.tvSpanish = Utils.castView(view, R.id.tv_spanish, "field 'tvSpanish'", TextView.class);
    tvSpanishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turkish, "field 'tvTurkish' and method 'onViewClicked'");
    target.tvTurkish = Utils.castView(view, R.id.tv_turkish, "field 'tvTurkish'", TextView.class);
    tvTurkishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_polish, "field 'tvPolish' and method 'onViewClicked'");
    target.tvPolish = Utils.castView(view, R.id.tv_polish, "field 'tvPolish'", TextView.class);
    tvPolishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_german, "field 'tvGerman' and method 'onViewClicked'");
    target.tvGerman = Utils.castView(view, R.id.tv_german, "field 'tvGerman'", TextView.class);
    tvGermanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_russian, "field 'tvRussian' and method 'onViewClicked'");
    target.tvRussian = Utils.castView(view, R.id.tv_russian, "field 'tvRussian'", TextView.class);
    tvRussianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_swedish, "field 'tvSwedish' and method 'onViewClicked'");
    target.tvSwedish = Utils.castView(view, R.id.tv_swedish, "field 'tvSwedish'", TextView.class);
    tvSwedishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Italy, "field 'tvItaly' and method 'onViewClicked'");
    target.tvItaly = Utils.castView(view, R.id.tv_Italy, "field 'tvItaly'", TextView.class);
    tvItalyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_czech, "field 'tvCzech' and method 'onViewClicked'");
    target.tvCzech = Utils.castView(view, R.id.tv_czech, "field 'tvCzech'", TextView.class);
    tvCzechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_portuguese, "field 'tvPortuguese' and method 'onViewClicked'");
    target.tvPortuguese = Utils.castView(view, R.id.tv_portuguese, "field 'tvPortuguese'", TextView.class);
    tvPortugueseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no castView here because nothing is assigned to the activity, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is read into a local so the null check and the clearing below act on the same
    // activity.
    LanguageActivity target = this.target;
    // A second unbind throws, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to a layout that is
    // no longer bound.
    target.tvChinese = null;
    target.tvEnglish = null;
    target.tvKorean = null;
    target.tvFrench = null;
    target.topBar = null;
    target.tvThai = null;
    target.tvSpanish = null;
    target.tvTurkish = null;
    target.tvPolish = null;
    target.tvGerman = null;
    target.tvRussian = null;
    target.tvSwedish = null;
    target.tvItaly = null;
    target.tvCzech = null;
    target.tvPortuguese = null;

    // Each anonymous listener captures target, so a view that outlives the activity would keep it
    // reachable unless the listener is removed here.
    tvChineseView.setOnClickListener(null);
    tvChineseView = null;
    tvEnglishView.setOnClickListener(null);
    tvEnglishView = null;
    tvKoreanView.setOnClickListener(null);
    tvKoreanView = null;
    tvFrenchView.setOnClickListener(null);
    tvFrenchView = null;
    tvThaiView.setOnClickListener(null);
    tvThaiView = null;
    tvSpanishView.setOnClickListener(null);
    tvSpanishView = null;
    tvTurkishView.setOnClickListener(null);
    tvTurkishView = null;
    tvPolishView.setOnClickListener(null);
    tvPolishView = null;
    tvGermanView.setOnClickListener(null);
    tvGermanView = null;
    tvRussianView.setOnClickListener(null);
    tvRussianView = null;
    tvSwedishView.setOnClickListener(null);
    tvSwedishView = null;
    tvItalyView.setOnClickListener(null);
    tvItalyView = null;
    tvCzechView.setOnClickListener(null);
    tvCzechView = null;
    tvPortugueseView.setOnClickListener(null);
    tvPortugueseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
