/*
 * Collects a device name and number, checks that neither is empty, and asks the presenter to bind
 * the device, sending them as "name" and "code". The presenter reports the server's reply through
 * returnBindResult, or reports a failure through showErrorTip. A reply with code 0 ends the screen
 * with RESULT_OK. A reply with code 5 clears the stored TOKEN and keeps the screen open.
 */
package com.fenlerix.monotroch.ui.mine.device;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.ble.EventObserver;

import java.util.HashMap;
import java.util.Map;

public class ScanActivity extends BaseActivity<ScanPresenter, ScanModel>
        implements ScanContract.View, EventObserver {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btn_save)
    QMUIRoundButton btnSave;

    @BindView(R.id.edit_name)
    EditText edit_name;

    @BindView(R.id.edit_old_num)
    EditText edit_old_num;

    @Override
    public void initPresenter() {
        // setVM gives the presenter this view and the model, so the bindDevice click can reach
        // both through it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle("添加设备").setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(v -> finish());
        // btnSave must already be bound by ScanActivity_ViewBinding when this runs, or the
        // listener cannot be attached.
        setListeners();
    }

    private void setListeners() {

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edit_name.getText().toString();
                String old_num = edit_old_num.getText().toString();
                // The name is checked before the number, so when both are empty only the name
                // prompt shows. Neither field is trimmed, so a single space passes both checks.
                if (TextUtils.isEmpty(name)) {
                    ToastUitl.showShort(R.string.enter_device_name);
                    return;
                }
                if (TextUtils.isEmpty(old_num)) {
                    ToastUitl.showShort(R.string.enter_device_number);
                    return;
                }

                // The number typed in edit_old_num is sent under the key "code".
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                params.put("code", old_num);

                Log.e("TAG", "onClick: >>>>>>>>>>>>>>" + params.toString());
                mPresenter.bindDevice(params);
            }
        });

    }


    @Override
    public void returnBindResult(CommonBean bean) {
        // Code 0 is success. RESULT_OK tells an activity that started this screen for a result
        // that a device was bound.
        if (bean.getCode() == 0) {
            ToastUitl.showShort(getResources().getString(R.string.device_bind_ok));
            setResult(RESULT_OK);
            finish();
        } else if (bean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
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
        // This text comes from the presenter's _onError when the request itself fails.
        ToastUitl.showShort(msg);
    }

}
