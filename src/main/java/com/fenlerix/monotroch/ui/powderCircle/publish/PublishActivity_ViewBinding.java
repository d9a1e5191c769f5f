package com.fenlerix.monotroch.ui.powderCircle.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;

/**
 * Binds the publish screen's views into PublishActivity fields and sends taps on the theme row and
 * the submit button to onViewClicked. unbind undoes all of it.
 */
public class PublishActivity_ViewBinding implements Unbinder {
    private PublishActivity target;

    private View rlPubThemeView;
    private View tvPubSubmitView;

    public PublishActivity_ViewBinding(PublishActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PublishActivity_ViewBinding(final PublishActivity target, View source) {
        this.target = target;

        target.tvPubTheme = Utils.findRequiredViewAsType(source, R.id.tv_pub_theme, "field 'tvPubTheme'", TextView.class);
        // The clickable views are also kept in fields of this class, so unbind can still remove
        // their listeners after it has cleared the target's fields.
        View view = Utils.findRequiredView(source, R.id.rl_pub_theme, "field 'rlPubTheme' and method 'onViewClicked'");
        target.rlPubTheme = Utils.castView(view, R.id.rl_pub_theme, "field 'rlPubTheme'", RelativeLayout.class);
        rlPubThemeView = view;
        // Both clickable views call the same onViewClicked, so the activity has to tell them apart
        // by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPubNum = Utils.findRequiredViewAsType(source, R.id.tv_pub_num, "field 'tvPubNum'", TextView.class);
        target.editPub = Utils.findRequiredViewAsType(source, R.id.edit_pub, "field 'editPub'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_pub_submit, "field 'tvPubSubmit' and method 'onViewClicked'");
        target.tvPubSubmit = Utils.castView(view1, R.id.tv_pub_submit, "field 'tvPubSubmit'", TextView.class);
        tvPubSubmitView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcPic = Utils.findRequiredViewAsType(source, R.id.rc_pic, "field 'rcPic'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        PublishActivity target = this.target;
        // Calling unbind a second time throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPubTheme = null;
        target.rlPubTheme = null;
        target.tvPubNum = null;
        target.editPub = null;
        target.tvPubSubmit = null;
        target.rcPic = null;
        target.topBar = null;

        // Listeners are removed through the views saved here, since the target's fields are
        // already null at this point.
        rlPubThemeView.setOnClickListener(null);
        rlPubThemeView = null;
        tvPubSubmitView.setOnClickListener(null);
        tvPubSubmitView = null;
    }
}
