/*
 * Fills ScanActivity's four bound view fields from a layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType fails when an id is missing or has the wrong
 * view type, and it names the field in the message.
 */
package com.fenlerix.monotroch.ui.mine.device;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlerix.monotroch.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    public ScanActivity_ViewBinding(ScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", QMUIRoundButton.class);
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
        target.edit_old_num = Utils.findRequiredViewAsType(source, R.id.edit_old_num, "field 'edit_old_num'", EditText.class);

    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // unbind may run only once. The first call sets target to null, so a second call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.btnSave = null;
        target.edit_name = null;
        target.edit_old_num = null;

    }
}
