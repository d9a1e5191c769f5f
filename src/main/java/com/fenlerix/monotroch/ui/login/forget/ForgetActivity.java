/*
 * Password-reset screen: the user enters an email, requests a verification code, then submits that
 * code with a new password entered twice. Taps reach onViewClicked, which checks the fields and
 * passes requests to the presenter. The presenter answers through returnForgetCode and
 * returnForget. The shared time field links the code button to a 60-second CountDownTimer, which
 * starts only after the server reports success for a code request, and onDestroy cancels it. The
 * last submitted email is stored under the "userMobile" key, which LoginActivity also reads to
 * prefill its email field.
 */
package com.fenlerix.monotroch.ui.login.forget;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.FormatUtil;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity<ForgetPresenter, ForgetModel> implements ForgetContract.View {


    @BindView(R.id.edit_forget_email)
    EditText editForgetEmail;
    @BindView(R.id.tv_forget_count)
    TextView tvForgetCount;
    @BindView(R.id.edit_forget_code)
    EditText editForgetCode;
    @BindView(R.id.edit_forget_pass)
    EditText editForgetPass;
    @BindView(R.id.edit_forget_que)
    EditText editForgetQue;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Seconds left before another code may be requested; 0 means no countdown is running and the
     * code button accepts taps.
     */
    private int time = 0;
    /**
     * Runs for 60 s and ticks once a second. It is started in returnForgetCode rather than on the
     * tap itself, so a failed request leaves the button usable.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 42500 ms left, time becomes 42 and the label shows
            // 42 followed by the countdown text.
            time = (int) (millisUntilFinished / 1000);
            tvForgetCount.setText(time + getResources().getString(R.string.forget_countdown));
        }

        @Override
        public void onFinish() {
            // Resetting time to 0 here is what lets onViewClicked accept the code button again.
            time = 0;
            tvForgetCount.setText(getResources().getString(R.string.forget_getCode));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Utils.setEditTextInputSpace(editForgetEmail, 0);
        // 限制密码
        Utils.setEditTextInputSpace(editForgetPass, 12);
        Utils.setEditTextInputSpace(editForgetQue, 12);
        // Prefills the email field with the address last saved by this screen or by the login
        // screen.
        String mobile = EasySP.init(this).getString("userMobile");
        editForgetEmail.setText(mobile);
        topbar.setTitle("")
                .setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.blak_back, R.mipmap.blak_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.tv_forget_count, R.id.btn_forget_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_count:
                // Taps while a countdown is running are ignored silently.
                if (time == 0) {
                    String emial = editForgetEmail.getText().toString().trim();
                    if (TextUtils.isEmpty(emial)) {
                        ToastUitl.showShort(getResources().getString(R.string.login_email));
                        return;
                    }
                    // Only a well-formed address reaches the presenter; otherwise a format message
                    // is shown.
                    if (FormatUtil.isEmail(emial)) {
                        mPresenter.getForgetCode(emial);
                    } else {
                        ToastUitl.showShort(getResources().getString(R.string.register_email_mess));
                    }
                }
                break;
            case R.id.btn_forget_submit:
                String emial = editForgetEmail.getText().toString().trim(); //邮箱
                String code = editForgetCode.getText().toString().trim(); //验证码
                String pass = editForgetPass.getText().toString().trim(); //密码
                String passque = editForgetQue.getText().toString().trim();//确认

                // Checks run in field order and stop at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(emial)) {
                    ToastUitl.showShort(getResources().getString(R.string.login_email));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUitl.showShort(getResources().getString(R.string.forget_code));
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUitl.showShort(getResources().getString(R.string.login_pass));
                    return;
                }
                // An empty confirmation and one that differs from the password both get the same
                // message.
                if (TextUtils.isEmpty(passque) || (!passque.equals(pass))) {
                    ToastUitl.showShort(getResources().getString(R.string.register_pass_mess));
                    return;
                }
                // Key names are passed unchanged to the presenter's forget call; the email goes
                // under mailboxPhone.
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("password", pass);
                map.put("mailboxPhone", emial);
                // Saved before the request, so the address is remembered even if the reset fails.
                EasySP.init(this).putString("userMobile", emial);
                mPresenter.forget(map);
                break;
        }
    }

    @Override
    public void returnForgetCode(LoginBean loginBean) {
        // A code of 0 marks success. Any other value shows the server's message and leaves the
        // button usable.
        if (loginBean.getCode() == 0) {
            countDownTimer.start();
        } else {
            ToastUitl.showShort(loginBean.getMsg());
        }
    }

    @Override
    public void returnForget(LoginBean loginBean) {
        if (loginBean.getCode() == 0) {
            // On success the screen closes and returns to whatever started it.
            finish();
        } else {
            ToastUitl.showShort(loginBean.getMsg());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish no longer write to tvForgetCount after
        // the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
