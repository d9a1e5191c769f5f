/*
 * Butter Knife binding for ReportActivity. The constructor finds the four views under the given
 * root, assigns them to the activity's fields and routes submit clicks to onViewClicked through a
 * DebouncingOnClickListener. unbind reverses all of this.
 */
package com.fenlerix.monotroch.ui.mine.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View tvReportSubmitView;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // The window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type.
        target.rcReport = Utils.findRequiredViewAsType(source, R.id.rc_report, "field 'rcReport'", RecyclerView.class);
        target.editReport = Utils.findRequiredViewAsType(source, R.id.edit_report, "field 'editReport'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_report_submit, "field 'tvReportSubmit' and method 'onViewClicked'");
        target.tvReportSubmit = Utils.castView(view, R.id.tv_report_submit, "field 'tvReportSubmit'", TextView.class);
        // The submit view is kept separately so unbind can detach its click listener after the
        // activity field has been cleared.
        tvReportSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcReport = null;
        target.editReport = null;
        target.tvReportSubmit = null;
        target.topBar = null;

        tvReportSubmitView.setOnClickListener(null);
        tvReportSubmitView = null;
    }
}
