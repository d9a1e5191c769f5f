/*
 * Screen for changing the account email. It requires the old address, which must match the one
 * stored under "userMobile", plus a different new address and an emailed code. Requesting a code
 * calls the presenter. A successful reply starts a 60-second countdown, and while it runs further
 * requests are ignored. Saving sends the code and new address, and on success stores the new
 * address under the same key and closes the screen. The presenter calls back into returnEmailCode
 * and returnEmailBean with the server's CommonBean.
 */
package com.fenlerix.monotroch.ui.mine.set.email;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.fenlerix.monotroch.base.commonutils.FormatUtil;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改邮箱
 */
public class EmailActivity extends BaseActivity<EmailPresenter, EmailModel> implements EmailContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_email_num)
    TextView tvEmailNum;
    @BindView(R.id.edit_old_num)
    EditText editOldNum;
    @BindView(R.id.edit_new_num)
    EditText editNewNum;
    @BindView(R.id.tv_email_count)
    TextView tvEmailCount;
    @BindView(R.id.edit_email_code)
    EditText editEmailCode;
    /**
     * userMobile is the current email read from EasySP in initView. newNum is reassigned on every
     * click so that returnEmailBean saves the address that was actually submitted.
     */
    private String userMobile, newNum;
    /**
     * Seconds left on the code countdown, where 0 means no countdown is running. It gates new code
     * requests.
     */
    private int time = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_z;
    }

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter. The presenter calls below depend on
        // this having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.set_email).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        //导航栏左边按钮
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(v -> finish());
        Utils.setEditTextInputSpace(editOldNum, 0);
        Utils.setEditTextInputSpace(editNewNum, 0);
        // The stored value under "userMobile" is treated as the current email throughout this
        // screen, and both click paths compare the old field against it.
        userMobile = EasySP.init(this).getString("userMobile");
        tvEmailNum.setText(Utils.settingemail(userMobile));
    }

    @OnClick({R.id.tv_email_count, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_email_count://获取验证码
                // While the countdown runs, time is above 0 and taps do nothing. For example, with
                // 42 seconds left, time is 42 and no request is sent.
                if (time == 0) {
                    newNum = editNewNum.getText().toString().trim();
                    String oldNum = editOldNum.getText().toString().trim();
                    if (TextUtils.isEmpty(newNum) || TextUtils.isEmpty(oldNum)) {
                        ToastUitl.showShort(getResources().getString(R.string.email_old_edit));
                        return;
                    }
                    // Both addresses must pass FormatUtil.isEmail before the stored-match check
                    // runs.
                    if (!FormatUtil.isEmail(newNum) || !FormatUtil.isEmail(oldNum)) {
                        ToastUitl.showShort(getResources().getString(R.string.register_email_mess));
                        return;
                    }
                    // The old address must equal the stored one exactly after trimming.
                    // String.equals is case-sensitive.
                    if (!userMobile.equals(oldNum)) {
                        ToastUitl.showShort(getResources().getString(R.string.email_old_edit));
                        return;
                    }
                    if (newNum.equals(oldNum)) {
                        ToastUitl.showShort(getResources().getString(R.string.email_new_old_mess));
                        return;
                    }
                    // Only the new address is sent. The countdown does not start here but in
                    // returnEmailCode, and only when the reply code is 0.
                    mPresenter.getChangeEmailCode(newNum);
                }
                break;
            case R.id.btn_save://确认
                // Saving repeats the empty, stored-match and same-address checks, then requires a
                // non-empty code.
                String oldNum = editOldNum.getText().toString().trim();
                newNum = editNewNum.getText().toString().trim();
                String code = editEmailCode.getText().toString().trim();
                LogUtils.loge("==========oldNum=========" + oldNum);
                LogUtils.loge("==========newNum=========" + newNum);
                if (TextUtils.isEmpty(newNum) || TextUtils.isEmpty(oldNum)) {
                    ToastUitl.showShort(getResources().getString(R.string.email_old_edit));
                    return;
                }
                if (!userMobile.equals(oldNum)) {
                    ToastUitl.showShort(getResources().getString(R.string.email_old_edit));
                    return;
                }
                if (newNum.equals(oldNum)) {
                    ToastUitl.showShort(getResources().getString(R.string.email_new_old_mess));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showShort(getResources().getString(R.string.forget_code));
                    return;
                }
                // The request body has two keys: "code" holds the entered code and "email" holds
                // the new address.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("code", code);
                map.put("email", newNum);
                mPresenter.changeEmail(map);
                break;
        }
    }


    @Override
    public void returnEmailCode(CommonBean commonBean) {
        // A code of 0 means the server accepted the request. Any other code shows the server
        // message and leaves time at 0, so the user can ask again at once.
        if (commonBean.getCode() == 0) {
            countDownTimer.start();
        } else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    @Override
    public void returnEmailBean(CommonBean commonBean) {
        if (commonBean.getCode() == 0) {
            ToastUitl.showShort(getResources().getString(R.string.pass_success));
            //修改成功重新保存邮箱
            EasySP.init(this).putString("userMobile", newNum);
            finish();
        } else if (commonBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick touches tvEmailCount or resources after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,500 ms remaining shows 59.
            time = (int) (millisUntilFinished / 1000);
            tvEmailCount.setText(time + getResources().getString(R.string.forget_countdown));
        }

        @Override
        public void onFinish() {
            // Resetting to 0 allows the next code request in onViewClicked.
            time = 0;
            tvEmailCount.setText(getResources().getString(R.string.forget_getCode));
        }
    };
}
