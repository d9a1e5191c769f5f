/*
 * Registration screen that gathers an email, a code sent to that email, a password typed twice, a
 * nickname and a birthday, then hands them to the presenter as a map. Every bound click lands in
 * onViewClicked, which branches by view id. The code button asks the presenter for an email code,
 * and the presenter later calls returnEmailCode, which starts a 60-second countdown. The countdown
 * writes the shared time field, and that field blocks new code requests until onFinish sets it
 * back to 0. The date dialog fills birthday, which submission needs. On a successful register
 * reply the email is saved to EasySP and the screen closes.
 */
package com.fenlerix.monotroch.ui.login.register;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.FormatUtil;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.LoginBean;
import com.fenlerix.monotroch.ui.mine.set.TextActivity;
import com.fenlerix.monotroch.view.CommonDialog;

import java.util.HashMap;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.edit_register_email)
    EditText editRegisterEmail;
    @BindView(R.id.tv_register_count)
    TextView tvRegisterCount;
    @BindView(R.id.edit_register_code)
    EditText editRegisterCode;
    @BindView(R.id.edit_register_pass)
    EditText editRegisterPass;
    @BindView(R.id.edit_register_que)
    EditText editRegisterQue;
    @BindView(R.id.edit_register_nick)
    EditText editRegisterNick;
    @BindView(R.id.tv_register_birth)
    TextView tvRegisterBirth;
    @BindView(R.id.relative_register_birth)
    RelativeLayout relativeRegisterBirth;
    @BindView(R.id.tv_register_agree)
    TextView tvRegisterAgree;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;

    /**
     * Checkbox state for the agreement. Submission shows a toast and stops while this is false.
     * Only taps on tvRegisterAgree that did not come from the agreement span toggle it.
     */
    private boolean isClick = false;//是否点击同意
    /**
     * Set by the agreement span's click so that onViewClicked skips the tvRegisterAgree click from
     * the same tap once, instead of also toggling the checkbox.
     */
    private boolean agreementSpanClicked;

    /**
     * Seconds left on the code countdown. 0 means no countdown is running and a new code may be
     * requested.
     */
    private int time = 0;

    /**
     * Millisecond value that TimeUtil returns for the picked date at midnight. It stays 0 until a
     * date is picked, and submission rejects anything not above 0.
     */
    private long birthday = 0;

    /**
     * Kept as a field because the submit branch sets it and returnRegister later stores it.
     */
    private String userMobile;


    /**
     * Counts 60 seconds in 1-second ticks. It is started only from returnEmailCode after a reply
     * with code 0.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division. millisUntilFinished is at most 60000, so it fits
            // in an int; for example 45300 ms gives 45 seconds.
            time = (int) millisUntilFinished / 1000;
            tvRegisterCount.setText(time+getResources().getString(R.string.forget_countdown));
        }

        @Override
        public void onFinish() {
            // Resetting to 0 lets the code button send requests again.
            time=0;
            tvRegisterCount.setText(getResources().getString(R.string.forget_getCode));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to views after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Utils.setEditTextInputSpace(editRegisterEmail,0);
        Utils.setEditTextInputSpace(editRegisterPass,12);
        Utils.setEditTextInputSpace(editRegisterQue,12);
        Utils.setEditTextInputSpace(editRegisterNick,10);
        // The top bar gets a white title, a transparent background and no bottom divider; its only
        // button closes the screen.
        topbar.setTitle("").setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topbar.updateBottomDivider(0,0,0,R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.blak_back, R.mipmap.blak_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // LinkMovementMethod is what lets the spans in this text receive touches.
        tvRegisterAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // The shown text is the agree string followed by the agreement string, and generateSp
        // styles each part.
        tvRegisterAgree.setText(generateSp(tvRegisterAgree, getString(R.string.register_agree)+getString(R.string.register_agreement)));

    }

    /**
     * 生成SpannableString
     */
    private SpannableString generateSp(final TextView tv, String content) {
        //富文本部分
        final String clickOne = this.getString(R.string.register_agree);
        final String clickTwo = this.getString(R.string.register_agreement);
        // Each loop finds every occurrence of its phrase and resumes searching just past the
        // previous match. For example, a 5-character phrase found at 0 is spanned over 0 to 5, and
        // the next search starts at 5.
        int index1 = -1;
        int fromIndex1 = 0;//查找的角标，主要针对content中多次含有clickOne的情况.
        final SpannableString sp = new SpannableString(content);
        while((index1 = content.indexOf(clickOne,fromIndex1))>-1){
            Log.e("5555","generateSp: >>>>>>>>>>>>>>");
            fromIndex1 = index1 + clickOne.length();
            // The agree phrase gets the pressable styling from the _l attributes. Its span click
            // does nothing and leaves the flag unset, so the same tap reaches onViewClicked and
            // toggles the checkbox.
            sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color_l, R.attr.app_skin_span_pressed_text_color_l,
                    R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, index1, fromIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int index2 = -1;
        int fromIndex2 = 0;//查找的角标，主要针对content中多次含有clickTwo的情况.
        // The agreement phrase gets the second set of colour attributes, and tapping it opens
        // TextActivity.
        while((index2 = content.indexOf(clickTwo,fromIndex2))>-1){
            fromIndex2 = index2 + clickTwo.length();
            sp.setSpan(new QMUITouchableSpan(tv, R.attr.app_skin_span_normal_text_color, R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color, R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    // The flag is set before the activity starts, so the tvRegisterAgree click
                    // from this tap is swallowed.
                    agreementSpanClicked = true;
                    startActivity(TextActivity.class);
                }
            }, index2, fromIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }


    /**
     * The ViewBinding class wires all five views here through debounced listeners.
     */
    @OnClick({R.id.btn_forget_submit, R.id.relative_register_birth, R.id.tv_register_agree, R.id.tv_register_agreement, R.id.tv_register_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_submit:
                // Agreement is checked before any field is read.
                if (!isClick){
                    ToastUitl.showShort(getResources().getString(R.string.register_agree_mess));
                    return;
                }
                // The text comes from the email field but is stored as userMobile and sent under
                // the "userMobile" key.
                userMobile=editRegisterEmail.getText().toString().trim();
                String code=editRegisterCode.getText().toString().trim();
                String pass=editRegisterPass.getText().toString().trim();
                String que=editRegisterQue.getText().toString().trim();
                String nick=editRegisterNick.getText().toString().trim();
                // Checks run in this order: email, code, password, confirmation, birthday. The
                // first one that fails shows its own toast, and nothing is sent. Nickname is not
                // checked and is sent even when empty.
                if (!TextUtils.isEmpty(userMobile)){
                    if (!TextUtils.isEmpty(code)){
                        if (!TextUtils.isEmpty(pass)){
                            // The confirmation must be non-empty and equal the password after both
                            // are trimmed.
                            if (!TextUtils.isEmpty(que) && que.equals(pass)){
                                if (birthday>0){
                                    // These keys make up the request body the model receives.
                                    // birthday goes in boxed as a Long.
                                    HashMap<String,Object> map = new HashMap<String,Object>();
                                    map.put("birthdayTime",birthday);
                                    map.put("code",code);
                                    map.put("loginPassword",pass);
                                    map.put("nickName",nick);
                                    map.put("userMobile",userMobile);
                                    mPresenter.register(map);
                                }else {
                                    ToastUitl.showShort(getResources().getString(R.string.register_birth));
                                }

                            }else {
                                ToastUitl.showShort(getResources().getString(R.string.register_pass_mess));
                            }

                        }else {
                            ToastUitl.showShort(getResources().getString(R.string.login_pass));
                        }
                    }else {
                        ToastUitl.showShort(getResources().getString(R.string.forget_code));
                    }
                }else {
                    ToastUitl.showShort(getResources().getString(R.string.login_email));
                }
                break;

            case R.id.relative_register_birth:
                initDialog();
                break;
            case R.id.tv_register_agree:
                // After a span tap, clear the flag and skip this one click.
                if (agreementSpanClicked) {
                    agreementSpanClicked = false;
                    break;
                }
                // Flip the checkbox and swap the left drawable. setBounds is needed because
                // setCompoundDrawables draws using the drawable's own bounds.
                if (isClick){
                    isClick=false;
                    Drawable nav = getResources().getDrawable(R.mipmap.register_agree_no);
                    nav.setBounds(0, 0, nav.getIntrinsicWidth(), nav.getIntrinsicHeight());
                    tvRegisterAgree.setCompoundDrawables(nav, null,
                            null, null);//画在左边
                }else {
                    isClick=true;
                    Drawable nav = getResources().getDrawable(R.mipmap.register_agree);
                    nav.setBounds(0, 0, nav.getIntrinsicWidth(), nav.getIntrinsicHeight());
                    tvRegisterAgree.setCompoundDrawables(nav, null,
                            null, null);//画在左边
                }
                break;
            case R.id.tv_register_agreement:
                startActivity(TextActivity.class);
                break;
            case R.id.tv_register_count:
                // Ignored while a countdown runs (time above 0). An empty email and a malformed
                // email each get their own toast.
                if (time==0){
                    String email=editRegisterEmail.getText().toString().trim();
                    if (!TextUtils.isEmpty(email)) {
                        if (FormatUtil.isEmail(email)){
                            // The countdown starts only when returnEmailCode sees success, so a
                            // failed request leaves the button usable.
                            mPresenter.getEmailCode(email);
                        }else {
                            ToastUitl.showShort(getResources().getString(R.string.register_email_mess));
                        }
                    } else {
                        ToastUitl.showShort(getResources().getString(R.string.login_email));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick(String date) {
                Log.e("==", "=====1111=====dateStr============" + date);
                // The dialog returns only a date, so a midnight time is appended to match the
                // dateFormatYMDHMS pattern. For date D the parsed text is D followed by "
                // 00:00:00".
                birthday = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, date+" 00:00:00" );
                Log.e("==", "=====1111=====birthday============" + birthday);
                // The label shows the raw date string, not the parsed value.
                tvRegisterBirth.setText(date);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    //获取邮箱验证码返回
    @Override
    public void returnEmailCode(LoginBean bean) {
        Log.e("returnEmailCode", "======getCode======" + bean.getCode());
        Log.e("returnEmailCode", "======getCode======" + bean.getMsg());
        // A reply code of 0 counts as success and starts the countdown; any other code shows the
        // reply's message instead.
        if (bean.getCode() == 0) {
            countDownTimer.start();
        }else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnRegister(LoginBean bean) {
        Log.e("returnRegister", "======getCode======" + bean.getCode());
        Log.e("returnRegister", "======getCode======" + bean.getMsg());
        if (bean.getCode()==0){
            // The email from the last submit is stored under "userMobile" before the screen
            // closes.
            EasySP.init(this).putString("userMobile",userMobile);
            finish();
        }else {
            ToastUitl.showShort(bean.getMsg());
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
}
