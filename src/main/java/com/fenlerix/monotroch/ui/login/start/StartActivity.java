/*
 * Decides at launch between a short delay and a privacy consent prompt, based on the stored
 * isLogin flag. When the flag is set, a one-second CountDownTimer opens MainActivity and finishes.
 * Otherwise a PromptDialog is shown. Accepting the prompt records consent with the Baidu map and
 * location SDKs, initializes the map SDK, stores the flag and opens MainActivity. Declining closes
 * the screen, and the privacy link opens in a browser chooser.
 */
package com.fenlerix.monotroch.ui.login.start;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.ImageView;

import butterknife.BindView;

import cn.wandersnail.commons.util.ToastUtils;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.view.PromptDialog;

public class StartActivity extends BaseActivity {

    @BindView(R.id.iv_start)
    ImageView ivStart;

    private int time;
    /**
     * Read from preferences and written as true only when the prompt is accepted, so it records
     * agreement rather than a login.
     */
    private boolean isLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_z;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.isFullScreen(this);

        isLogin = EasySP.init(this).getBoolean("isLogin");
        if (isLogin) {
            countDownTimer.start();
        } else {
            setPrompt();
        }
    }

    /**
     * Total and interval are both 1000 ms, so onTick does no work and onFinish fires after about
     * one second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            startActivity(MainActivity.class);
            finish();
        }
    };

    private void setPrompt() {
        PromptDialog pDialog = new PromptDialog(this);

        pDialog.setOnClickBottomListener(new PromptDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The consent calls come before initialize, and isLogin is stored only after both
                // SDKs have received consent.
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);

                SDKInitializer.initialize(MonApplication.getContext());

                com.baidu.mapapi.SDKInitializer.setCoordType(CoordType.BD09LL);
                LocationClient.setAgreePrivacy(true);
                EasySP.init(StartActivity.this).putBoolean("isLogin", true);
                startActivity(MainActivity.class);
                pDialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
                // Nothing is stored here, so the prompt appears again on the next launch.
                pDialog.dismiss();
                finish();

            }

            @Override
            public void onPrivacyClick() {
                openBrowser(StartActivity.this, "http://203.0.113.8:7070/imgs/privacyPolicy.html");
            }

            @Override
            public void onAgreementClick() {
            }
        }).show();
    }


    public void openBrowser(Context context, String uril) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(uril);
        intent.setData(content_url);
        // Checking for a handling activity first keeps startActivity from throwing
        // ActivityNotFoundException when nothing can open the link. The chooser title asks the
        // user to pick a browser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            Intent chooser = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(chooser);
        } else {
            ToastUtils.showShort("Link error or no browser");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening MainActivity if the screen is left during the
        // one-second wait.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
