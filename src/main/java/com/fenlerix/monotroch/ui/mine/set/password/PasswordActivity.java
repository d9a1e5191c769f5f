/*
 * Screen for changing the account password. It masks three input fields, lets the user reveal each
 * one with its eye icon, checks the entries locally and hands them to PasswordPresenter. Clicks on
 * the eye icons and on the save button all enter onViewClicked: an eye click flips that field's
 * flag and calls setPswVisible, while save runs the checks and calls mPresenter.changePass. The
 * presenter later calls returnChangePass with the server reply, or showErrorTip if the request
 * fails, and a success reply closes the screen.
 */
package com.fenlerix.monotroch.ui.mine.set.password;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.HashMap;

public class PasswordActivity extends BaseActivity<PasswordPresenter, PasswordModel> implements PasswordContract.View {


    @BindView(R.id.tv_password_num)
    TextView tvPasswordNum;
    @BindView(R.id.img_old_eye)
    ImageView imgOldEye;
    @BindView(R.id.edit_old_pass)
    EditText editOldPass;
    @BindView(R.id.img_new_eye)
    ImageView imgNewEye;
    @BindView(R.id.edit_new_pass)
    EditText editNewPass;
    @BindView(R.id.img_new_confirm)
    ImageView imgNewConfirm;
    @BindView(R.id.edit_new_confirm)
    EditText editNewConfirm;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    /**
     * Visibility flags for the three fields, where true means plain text. Each eye click flips one
     * flag and setPswVisible applies it. All three start false, matching the masked fields.
     */
    private boolean isOld = false;
    private boolean isNew = false;
    private boolean isConf = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.set_password).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        // The left arrow closes the screen without saving anything.
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());
        Utils.setEditTextInputSpace(editOldPass, 12);
        Utils.setEditTextInputSpace(editNewPass, 12);
        Utils.setEditTextInputSpace(editNewConfirm, 12);
        // Reads the value stored under userMobile, or an empty string if none is stored, and shows
        // it in the header after formatting it with Utils.settingemail.
        String phone = EasySP.init(this).getString("userMobile", "");
        tvPasswordNum.setText(Utils.settingemail(phone));
    }

    @OnClick({R.id.img_old_eye, R.id.img_new_eye, R.id.img_new_confirm, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_old_eye:
                // Flip this field's flag, then apply it. The first click turns false into true and
                // reveals the text, and the next click masks it again.
                if (isOld) {
                    isOld = false;
                } else {
                    isOld = true;
                }
                setPswVisible(isOld, editOldPass, imgOldEye);
                break;
            case R.id.img_new_eye:
                if (isNew) {
                    isNew = false;
                } else {
                    isNew = true;
                }
                setPswVisible(isNew, editNewPass, imgNewEye);
                break;
            case R.id.img_new_confirm:
                if (isConf) {
                    isConf = false;
                } else {
                    isConf = true;
                }
                setPswVisible(isConf, editNewConfirm, imgNewConfirm);
                break;
            case R.id.btn_save:
                //修改密码
                String pass = editOldPass.getText().toString().trim();
                String newPass = editNewPass.getText().toString().trim();
                String newPassConf = editNewConfirm.getText().toString().trim();
                // Checks run in this order and stop at the first failure with a toast: old empty,
                // new empty, confirmation empty, new same as old, confirmation different from new.
                if (TextUtils.isEmpty(pass)) {
                    ToastUitl.showShort(getResources().getString(R.string.pass_old_m));
                    return;
                }
                if (TextUtils.isEmpty(newPass)) {
                    ToastUitl.showShort(getResources().getString(R.string.pass_new_m));
                    return;
                }
                if (TextUtils.isEmpty(newPassConf)) {
                    ToastUitl.showShort(getResources().getString(R.string.pass_new_q));
                    return;
                }
                // With old "abc" and new "abc" this branch fires, and no request is made.
                if (pass.equals(newPass)) {
                    ToastUitl.showShort(getResources().getString(R.string.pass_new_old));
                    return;
                }
                if (!newPassConf.equals(newPass)) {
                    ToastUitl.showShort(getResources().getString(R.string.pass_new_confirm));
                    return;
                }
                // Only the old and new values are sent. The confirmation is checked above and then
                // dropped.
                HashMap<String, Object> map = new HashMap<>();
                map.put("oldPassword", pass);
                map.put("password", newPass);
                mPresenter.changePass(map);
                break;
        }
    }

    /**
     * 设置密码是否可见
     */
    private void setPswVisible(boolean isShow, EditText edit, ImageView img) {
        // True shows the open-eye icon and plain characters; false shows the closed icon and
        // masked characters.
        if (isShow) {
            img.setImageResource(R.mipmap.label_eye);
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 显示密码字符串
        } else {
            img.setImageResource(R.mipmap.label_close);
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 隐藏密码
        }

        // 切换后将EditText光标置于末尾
        edit.setSelection(edit.getText().toString().length());
    }


    @Override
    public void returnChangePass(CommonBean commonBean) {
        // Code 0 means the change went through, so the screen shows a toast and closes. Code 5
        // sets the stored TOKEN to an empty string and shows the server message while the screen
        // stays open. Any other code only shows the server message, so the user can edit the
        // fields and retry.
        if (commonBean.getCode() == 0) {
            ToastUitl.showShort(getResources().getString(R.string.pass_success));
            finish();
        } else if (commonBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The presenter calls this when the request itself fails, and the error message is shown as a
     * toast.
     */
    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
