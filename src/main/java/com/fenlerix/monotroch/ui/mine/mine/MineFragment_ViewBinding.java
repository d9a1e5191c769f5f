/*
 * Binds MineFragment's layout views to its fields and sends their clicks to onViewClicked. The
 * constructor looks up each view by id and sets each field the fragment declares. For each
 * clickable view it keeps its own reference, so unbind can detach the listener later. unbind
 * clears the fragment's fields and listeners once; a second call throws.
 */
package com.fenlerix.monotroch.ui.mine.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private MineFragment target;

    /**
     * Kept apart from the fragment's fields because relative_device has no field there, yet unbind
     * needs every clickable view to remove its listener.
     */
    private View imgNiceHeadView;
    private View tvNameView;
    private View relativeMessView;
    private View relativeFocusView;
    private View relativeFansView;
    private View relativeReleaseView;
    private View relativeFeedbackView;
    private View relativeAboutView;
    private View relativeSetView;
    private View relativeUnitView;
    private View relativeDeviceView;

    /**
     * source is the inflated root to search. Each lookup is required: ButterKnife throws if an id
     * is missing, and the description string names the field or method in the error.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Finds the view first, then casts it. The cast checks the view's class and reports the
        // field name if the class does not match.
        view = Utils.findRequiredView(source, R.id.img_nice_head, "field 'imgNiceHead' and method 'onViewClicked'");
        target.imgNiceHead = Utils.castView(view, R.id.img_nice_head, "field 'imgNiceHead'", QMUIRadiusImageView.class);
        imgNiceHeadView = view;
        // DebouncingOnClickListener drops a second click that comes before the first one's reset
        // runs, so a double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only displayed are found and cast in one step, with no listener and no
        // saved reference.
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_mess, "field 'relativeMess' and method 'onViewClicked'");
        target.relativeMess = Utils.castView(view, R.id.relative_mess, "field 'relativeMess'", RelativeLayout.class);
        relativeMessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_focus, "field 'relativeFocus' and method 'onViewClicked'");
        target.relativeFocus = Utils.castView(view, R.id.relative_focus, "field 'relativeFocus'", RelativeLayout.class);
        relativeFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_fans, "field 'relativeFans' and method 'onViewClicked'");
        target.relativeFans = Utils.castView(view, R.id.relative_fans, "field 'relativeFans'", RelativeLayout.class);
        relativeFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_release, "field 'relativeRelease' and method 'onViewClicked'");
        target.relativeRelease = Utils.castView(view, R.id.relative_release, "field 'relativeRelease'", RelativeLayout.class);
        relativeReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_feedback, "field 'relativeFeedback' and method 'onViewClicked'");
        target.relativeFeedback = Utils.castView(view, R.id.relative_feedback, "field 'relativeFeedback'", RelativeLayout.class);
        relativeFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_about, "field 'relativeAbout' and method 'onViewClicked'");
        target.relativeAbout = Utils.castView(view, R.id.relative_about, "field 'relativeAbout'", RelativeLayout.class);
        relativeAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_set, "field 'relativeSet' and method 'onViewClicked'");
        target.relativeSet = Utils.castView(view, R.id.relative_set, "field 'relativeSet'", RelativeLayout.class);
        relativeSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvUnit only displays the unit; relativeUnit below is the row whose tap toggles it.
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_unit, "field 'relativeUnit' and method 'onViewClicked'");
        target.relativeUnit = Utils.castView(view, R.id.relative_unit, "field 'relativeUnit'", RelativeLayout.class);
        relativeUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // relative_device has no field in the fragment, so only the click is wired, and the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.relative_device, "method 'onViewClicked'");
        relativeDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Runs when the fragment's views are released. Afterwards its view fields stay null until a
     * new binding sets them.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views.
        target.imgNiceHead = null;
        target.tvName = null;
        target.tvIntegral = null;
        target.tvLevel = null;
        target.relativeMess = null;
        target.relativeFocus = null;
        target.relativeFans = null;
        target.relativeRelease = null;
        target.relativeFeedback = null;
        target.relativeAbout = null;
        target.relativeSet = null;
        target.tvUnit = null;
        target.relativeUnit = null;

        // Removing the listeners keeps a late click from reaching onViewClicked after the fragment
        // is unbound.
        imgNiceHeadView.setOnClickListener(null);
        imgNiceHeadView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        relativeMessView.setOnClickListener(null);
        relativeMessView = null;
        relativeFocusView.setOnClickListener(null);
        relativeFocusView = null;
        relativeFansView.setOnClickListener(null);
        relativeFansView = null;
        relativeReleaseView.setOnClickListener(null);
        relativeReleaseView = null;
        relativeFeedbackView.setOnClickListener(null);
        relativeFeedbackView = null;
        relativeAboutView.setOnClickListener(null);
        relativeAboutView = null;
        relativeSetView.setOnClickListener(null);
        relativeSetView = null;
        relativeUnitView.setOnClickListener(null);
        relativeUnitView = null;
        relativeDeviceView.setOnClickListener(null);
        relativeDeviceView = null;
    }
}
