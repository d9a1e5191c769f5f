/*
 * Drives the settings screen. initView fills in the app version, the saved device name and the
 * chosen language. When a saved device address has a connection whose services are discovered, it
 * also writes the bytes of "V" to the SPP write characteristic, and onCharacteristicChanged shows
 * a 9-byte notification reply as the firmware version. The ischeck flag links that write to the
 * reply handling. Row clicks in onViewClicked open sub-screens, start a version check through
 * SetPresenter, or run the logout dialog, and returnUpdateBean turns the server's answer into a
 * store visit, a toast or a cleared token.
 */
package com.fenlerix.monotroch.ui.mine.set.set;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.baseapp.AppManager;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.UpdateBean;
import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.ConnectionConfiguration;
import com.fenlerix.monotroch.ble.ConnectionState;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.RequestBuilderFactory;
import com.fenlerix.monotroch.ble.WriteCharacteristicBuilder;
import com.fenlerix.monotroch.ble.WriteOptions;
import com.fenlerix.monotroch.ui.mine.set.LanguageActivity;
import com.fenlerix.monotroch.ui.mine.set.TextActivity;
import com.fenlerix.monotroch.ui.mine.set.email.EmailActivity;
import com.fenlerix.monotroch.ui.mine.set.password.PasswordActivity;
import com.fenlerix.monotroch.ui.mine.set.update.FirmListActivity;

import java.util.UUID;

/**
 * Acts both as the MVP view for SetPresenter and as an EasyBLE event observer, so it receives
 * notification callbacks once initView registers it.
 */
public class SetActivity extends BaseActivity<SetPresenter, SetModel> implements SetContract.View, EventObserver {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.relative_set_email)
    RelativeLayout relativeSetEmail;
    @BindView(R.id.relative_set_firmware)
    RelativeLayout relativeSetFirmware;
    @BindView(R.id.relative_set_password)
    RelativeLayout relativeSetPassword;
    @BindView(R.id.relative_set_langu)
    RelativeLayout relativeSetLangu;
    @BindView(R.id.relative_set_update)
    RelativeLayout relativeSetUpdate;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    private String version;
    @BindView(R.id.tv_set_langu)
    TextView tvSetLangu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.relative_user)
    RelativeLayout relative_user;
    /**
     * Set only in initView, right after the "V" request is sent; until then
     * onCharacteristicChanged drops every notification.
     */
    private boolean ischeck;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_z;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so that getVersion can call back into
        // returnUpdateBean and the loading and error methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Created here because the update row's click handler needs it to request the storage
        // permission.
        rxPermissions = new RxPermissions(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.mine_set).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(view -> finish());
        version = Utils.getVersionName(this);
        tvSetVersion.setText(version);
        // The address saved under "address" decides whether any BLE work happens on this screen;
        // if it is empty or missing, none does.
        String address = EasySP.init(this).getString("address");
        // Falls back to a fixed default label when no device name was stored.
        String name = EasySP.init(this).getString("deviceName", "BEGODE");
        tvName.setText(name);
        int languageType = EasySP.init(this).getInt("languageType");
        String s = "";
        // Types 0 and 1 both show Chinese; any value outside 0 to 14 leaves the language label
        // empty.
        if (languageType == 1 || languageType == 0) {
            s = getString(R.string.langu_chine);
        } else if (languageType == 2) {
            s = getString(R.string.langu_english);
        } else if (languageType == 3) {
            s = getString(R.string.langu_korean);
        } else if (languageType == 4) {
            s = getString(R.string.langu_thai);
        } else if (languageType == 5) {
            s = getString(R.string.langu_spanish);

        } else if (languageType == 6) {
            s = getString(R.string.lagu_turkish);

        } else if (languageType == 7) {
            s = getString(R.string.lagu_french);

        } else if (languageType == 8) {
            s = getString(R.string.lagu_polish);

        } else if (languageType == 9) {
            s = getString(R.string.lagu_german);

        } else if (languageType == 10) {
            s = getString(R.string.langu_italy);

        } else if (languageType == 11) {
            s = getString(R.string.langu_russian);

        } else if (languageType == 12) {
            s = getString(R.string.langu_swedish);
        } else if (languageType == 13) {
            s = getString(R.string.lagu_cze);
        } else if (languageType == 14) {
            s = getString(R.string.lagu_por);
        }
        tvSetLangu.setText(s);
        // Stored before the empty check, so addressCurrent may hold an empty string.
        this.addressCurrent = address;
        // Without a saved address the observer is never registered and no version query is sent.
        if (TextUtils.isEmpty(address)) return;
        EasyBLE.getInstance().registerObserver(this);
        connect = EasyBLE.getInstance().getConnection(address);
        if (connect != null) {
            // The query is sent only when services are already discovered, because the write needs
            // the SPP service and characteristic; in any other state the firmware version label is
            // left unchanged.
            if (connect.getConnectionState() == ConnectionState.SERVICE_DISCOVERED) {
                ischeck = true;
                sendData("V".getBytes());
            }
        }

    }

    /**
     * Connection for the saved address, or null if EasyBLE has none; sendData returns without
     * writing when it is null.
     */
    private Connection connect;
    private BaseCircleDialog baseCircleDialog;
    private boolean refuseBle = false;
    private ConnectionConfiguration config;
    private String addressCurrent;
    private boolean isConnecting = false;

    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
        if (!ischeck) return;
        // Only 9-byte payloads are taken as the version string, and other lengths are ignored. The
        // bytes are decoded with the platform default charset.
        if (value.length == 9) {
            String s = new String(value);
            tvVersion.setText(s);
        }
    }

    /**
     * Synchronized on the activity, so concurrent callers build and queue their writes one at a
     * time.
     */
    private synchronized void sendData(byte[] bytes) {
        if (connect == null) return;
        Log.e("TAG", "sendData: >>>>>>>>>>>>>>>>>>>>");
        WriteCharacteristicBuilder builder = new RequestBuilderFactory().getWriteCharacteristicBuilder(
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic),
                bytes);
        // write without response when the characteristic supports it, otherwise default write
        int writeType = 2;
        // The values 1 and 2 equal Android's BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        // and WRITE_TYPE_DEFAULT.
        if (connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) {
            writeType = 1;
        }
        // With the standard default MTU of 23, packets are 20 bytes. The options also space
        // packets 5 ms apart and requests 10 ms apart, and make each write wait for its result.
        builder.setWriteOptions(new WriteOptions.Builder()
//                            连接设备返回的mtu值-3
                .setPackageSize(connect.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10)
                .setWaitWriteResult(true)
                .setWriteType(writeType)
                .build());
        // Builds the request and queues it on the connection; any reply arrives later through
        // onCharacteristicChanged.
        builder.build().execute(connect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the BLE singleton stops calling back into a destroyed activity.
        EasyBLE.getInstance().unregisterObserver(this);
    }

    /**
     * 确定消息弹框
     */
    public void ConfirmMessageDialogBuilder() {
        // Cancel only dismisses the dialog. Confirm clears the stored login fields, asks
        // AppManager to finish all activities and then starts MainActivity, so the user lands on a
        // fresh main screen.
        new QMUIDialog.CheckBoxMessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.set_mess))
                .setChecked(true)
                .addAction(getResources().getString(R.string.focus_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getResources().getString(R.string.focus_que), (dialog, index) -> {
                    dialog.dismiss();
                    // Token, user ID, nickname and picture are overwritten with empty strings
                    // rather than removed.
                    EasySP.init(SetActivity.this).putString("TOKEN", "");
                    EasySP.init(SetActivity.this).putString("userId", "");
                    EasySP.init(SetActivity.this).putString("nickName", "");
                    EasySP.init(SetActivity.this).putString("pic", "");
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(SetActivity.this, MainActivity.class));
                })
                .show();
    }

    private RxPermissions rxPermissions;

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @OnClick({R.id.relative_set_email, R.id.relative_set_update,
            R.id.relative_set_firmware, R.id.relative_set_password, R.id.relative_set_langu,
            R.id.btn_log_out, R.id.relative_user})
    public void onViewClicked(View view) {
        // Each case maps a bound row's ID to its action; an ID must also be listed in the @OnClick
        // annotation for its clicks to reach this method.
        switch (view.getId()) {
            case R.id.relative_user:
                startActivity(TextActivity.class);
                break;
            case R.id.relative_set_email:
                startActivity(new Intent(SetActivity.this, EmailActivity.class));
                break;
            case R.id.relative_set_password:
                startActivity(new Intent(SetActivity.this, PasswordActivity.class));
                break;
            case R.id.relative_set_langu:
                startActivity(new Intent(SetActivity.this, LanguageActivity.class));
                break;
            case R.id.relative_set_update:
                // The update check is started from the permission callback, with type 0 and share
                // 0, for each result the request emits.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> mPresenter.getVersion(0, 0));
                break;
            case R.id.relative_set_firmware:
                // Shows firmware-upgrade notes and opens the firmware list only if the user
                // confirms.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(getResources().getString(R.string.hint))
                        .setMessage(
                                "1.固件升级完成需要水平校准\n" +
                                        "2.可以不可以升级固件看app->设置->固件升级处显示的固件编码和app->设置->固件升级->固件类型选择 固件名字后面的编码一样，就可升级，注意只需要前面7位一样\n" +
                                        "3.升级中途失败的，设备重新开机，app重新连接，再次升级即可（部分蓝牙在设备开机的时候，需要马上连接，并进行升级）\n" +
                                        "4.升级过程中，卡在百分之1不动，设备关机的，是固件和设备不匹配，需选择匹配的固件\n" +
                                        "5.设备必须校准成功一次才可升级\n" +
                                        "6.升级到百分百，但是设备无法运行，但是蓝牙灯亮，需要给设备断电，利用按键重新升级\n" +
                                        "7.非必要不要升级"
                        )
                        .addAction(getResources().getString(R.string.focus_cancel), (dialog, index) -> dialog.dismiss())
                        .addAction(getResources().getString(R.string.focus_que), (dialog, index) -> startActivity(FirmListActivity.class))
                        .show();

                break;
            // Logout goes through a confirmation dialog before any stored data is cleared.
            case R.id.btn_log_out:
                ConfirmMessageDialogBuilder();
                break;
        }
    }

    @Override
    public void returnUpdateBean(UpdateBean updateBean) {
        // Code 0 is handled as success, code 5 also clears the stored token, and any other code
        // only shows the server message.
        if (updateBean.getCode() == 0) {
            String versionName = "";
            int versionCode = 0;
            // A missing data payload leaves versionCode at 0, so the store is opened only if the
            // installed code is below 0.
            if (updateBean.getData() != null) {
                versionName = updateBean.getData().getVersionName();
                versionCode = updateBean.getData().getVersionCode();
            }
            // Example: a server code of 12 against an installed 10 opens the store listing, while
            // 10 against 10 shows the latest-version toast.
            if (versionCode > Utils.getVersionCode(this)) {
                try {
                    // The intent targets the store app's package with a market URI. If that app is
                    // absent, startActivity throws and the catch only logs the trace, so nothing
                    // visible happens.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUitl.showShort(getString(R.string.version_latest));
            }
        } else if (updateBean.getCode() == 5) {
            // Empties the saved token before showing the server's message.
            EasySP.init(SetActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(updateBean.getMsg());
        } else {
            ToastUitl.showShort(updateBean.getMsg());
        }
    }

    /**
     * The presenter calls showLoading and stopLoading around getVersion; on this screen both do
     * nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
    }

}
