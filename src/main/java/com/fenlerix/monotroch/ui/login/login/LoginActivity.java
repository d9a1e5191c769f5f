/*
 * Login screen: checks the email and password, sends them to the presenter, and on a successful
 * reply stores the session values and closes with result code 8. Other buttons open registration
 * and password reset, and the top bar offers language settings. The last email entered is kept
 * under "userMobile", the same key ForgetActivity reads and writes, so both screens prefill one
 * shared address.
 */
package com.fenlerix.monotroch.ui.login.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.util.ToastUtils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.FormatUtil;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.LoginBean;
import com.fenlerix.monotroch.ui.login.forget.ForgetActivity;
import com.fenlerix.monotroch.ui.login.register.RegisterActivity;
import com.fenlerix.monotroch.ui.mine.set.LanguageActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {


    @BindView(R.id.edit_login_email)
    EditText editLoginEmail;
    @BindView(R.id.edit_login_pass)
    EditText editLoginPass;
    @BindView(R.id.tv_login_regis)
    TextView tvLoginRegis;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Read from the starting Intent's "type" extra, with 0 as the default; only the value 1
     * changes the screen, by showing the top bar.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Utils.setEditTextInputSpace(editLoginEmail, 0);
        // 限制密码
        Utils.setEditTextInputSpace(editLoginPass, 12);
        // Defaults to an empty string, so the field stays blank until an email has been saved.
        String userMobile = EasySP.init(this).getString("userMobile", "");
        editLoginEmail.setText(userMobile);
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
        // The right-hand button opens the language screen without closing this one.
        topbar.addRightTextButton(R.string.set_langu, R.color.white)
                .setOnClickListener(view -> {
                    Intent intent = new Intent(this, LanguageActivity.class);
                    startActivity(intent);
                });

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        // The bar is only ever made visible here, never hidden, so for any other type its
        // visibility comes from the layout.
        if (type == 1) {
            topbar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_login_regis, R.id.tv_login_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:

                String emial = editLoginEmail.getText().toString().trim();
                String pass = editLoginPass.getText().toString().trim();
                // The empty check runs before the format check, so a blank field gets the "enter
                // email" prompt rather than a format error.
                if (TextUtils.isEmpty(emial)) {
                    ToastUitl.showShort(getResources().getString(R.string.login_email));
                    return;
                }
                if (!FormatUtil.isEmail(emial)) {
                    ToastUitl.showShort(getResources().getString(R.string.register_email_mess));
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUitl.showShort(getResources().getString(R.string.login_pass));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The principal joins a fixed prefix and the email with '&', so an entered email E
                // becomes PASSWORDOREMAIL&E.
                map.put("principal", "PASSWORDOREMAIL" + '&' + emial);
                map.put("credentials", pass);
                // Saved before the request, so the address is remembered even if login fails.
                EasySP.init(this).putString("userMobile", emial);
                mPresenter.login(map);


                break;
            case R.id.tv_login_regis:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    public void returnLogin(LoginBean t) {
        // A null reply gets a generic data-error toast instead of failing on getCode.
        if (t == null) {
            ToastUtils.showShort(R.string.data_exception);
            return;
        }
        if (t.getCode() == 0) {
            // Each session value is stored under its own key, and the access token goes under
            // TOKEN.
            EasySP.init(this).putString("TOKEN", t.getAccess_token());
            EasySP.init(this).putString("userId", t.getUserId());
            EasySP.init(this).putString("nickName", t.getNickName());
            EasySP.init(this).putString("pic", t.getPic());
            // Result code 8 lets a caller that started this screen for a result tell a completed
            // login from a back press.
            setResult(8);
            finish();
        } else {
            ToastUitl.showShort(t.getMsg());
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
        ToastUtils.showShort(msg);
    }
}
