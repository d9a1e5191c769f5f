/*
 * Lets the user pick one of three riding modes, sends the chosen mode to the connected Bluetooth
 * device and waits for the device to confirm it. The mode index (0, 1 or 2) comes from the
 * launching intent and changes when the user taps one of the three cards. Tapping the top-bar
 * right view writes a one-letter command and starts a two-second timer. Incoming notifications
 * collect as hex text in a shared buffer and are parsed into 24-byte frames. A frame reporting the
 * selected mode cancels the timer, shows a tip and closes the screen; if the timer fires first, a
 * failure tip appears instead.
 */
package com.fenlerix.monotroch.ui.home;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.observer.Observe;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.RequestBuilderFactory;
import com.fenlerix.monotroch.ble.WriteCharacteristicBuilder;
import com.fenlerix.monotroch.ble.WriteOptions;
import com.fenlerix.monotroch.ble.util.HexUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ModeSetActivity extends BaseActivity implements EventObserver {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.checkbox_soft_mode)
    CheckBox checkboxSoftMode;
    @BindView(R.id.qmui_relative_soft_mode)
    QMUIRelativeLayout qmuiRelativeSoftMode;
    @BindView(R.id.checkbox_comfortable_mode)
    CheckBox checkboxComfortableMode;
    @BindView(R.id.qmui_relative_comfortable_mode)
    QMUIRelativeLayout qmuiRelativeComfortableMode;
    @BindView(R.id.checkbox_explosive_mode)
    CheckBox checkboxExplosiveMode;
    @BindView(R.id.qmui_relative_explosive_mode)
    QMUIRelativeLayout qmuiRelativeExplosiveMode;
    private Connection connection;
    /**
     * Selected mode index, where 0 is soft, 1 comfortable and 2 explosive, matching the cards in
     * onViewClicked. A 0x03 frame confirms it when its flag equals mode + 1, and a 0x04 frame
     * confirms it when its decoded mode equals mode.
     */
    private int mode;

    /**
     * Hex text of notification bytes not yet consumed, at two characters per byte.
     * onCharacteristicChanged appends to it and trims parsed or unusable bytes from the front.
     */
    private StringBuilder mStringBuilder;
    /**
     * The one tip dialog in use. Each new tip replaces this reference before show is called, and
     * dis clears it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Pending two-second timeout for the last write, or null when none is running. It is cancelled
     * on confirmation or destroy, and replaced when a new write starts.
     */
    private Timer timer;

    /**
     * Set when a save is attempted and a connection is found. Only then are 0x04 status frames
     * treated as confirmation.
     */
    private boolean isSave = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_set;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topbar.setTitle(R.string.mode_set).setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_14172C));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(v -> {
                    finish();
                });
        // This inflated right-hand view acts as the save button.
        View view = LayoutInflater.from(ModeSetActivity.this).inflate(R.layout.tobar_right_layout, null);
        topbar.addRightView(view, -1);
        view.setOnClickListener(v -> {
            // Taps that Utils.isFastClick flags as repeats are ignored, so a burst of taps sends
            // one command and arms one timer.
            if (Utils.isFastClick()) return;
            String address = EasySP.init(ModeSetActivity.this).getString("address");
            // With no stored address nothing happens, not even a tip.
            if (!TextUtils.isEmpty(address)) {
                isSave = true;
                connection = EasyBLE.getInstance().getConnection(address);
                if (connection != null) {
                    // Mode 0, 1 and 2 map to the command letters s, f and h, which are written as
                    // bytes.
                    String sw = "";
                    if (mode == 0) {
                        sw = "s";
                    } else if (mode == 1) {
                        sw = "f";
                    } else if (mode == 2) {
                        sw = "h";
                    }
                    // The timeout is armed before the write, so a confirmation that arrives
                    // quickly can still cancel it.
                    timer();
                    sendData(sw.getBytes());
                } else {
                    // With no live connection the save flag is reset and a failure tip shows for
                    // 500 ms.
                    isSave = false;
                    tipDialog = new QMUITipDialog.Builder(this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                            .setTipWord(getString(R.string.mode_set_abnormal))
                            .create();
                    show();
                    topbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dis();
                        }
                    }, 500);
                }
            }
        });
        // From here on, notifications and state changes arrive through onCharacteristicChanged and
        // onConnectionStateChanged until onDestroy unregisters the observer.
        EasyBLE.getInstance().registerObserver(this);
        mStringBuilder = new StringBuilder();
        qmuiRelativeSoftMode.setRadiusAndShadow(20, QMUIDisplayHelper.dp2px(this, 8), 0.2f);
        qmuiRelativeComfortableMode.setRadiusAndShadow(20, QMUIDisplayHelper.dp2px(this, 8), 0.2f);
        qmuiRelativeExplosiveMode.setRadiusAndShadow(20, QMUIDisplayHelper.dp2px(this, 8), 0.2f);
        // Checks the box for the mode extra, which defaults to 0. A value outside 0 to 2 is still
        // kept in mode but leaves every box unchecked.
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("mode", 0);
            if (mode == 0) {
                checkboxSoftMode.setChecked(true);
                checkboxComfortableMode.setChecked(false);
                checkboxExplosiveMode.setChecked(false);
            } else if (mode == 2) {
                checkboxSoftMode.setChecked(false);
                checkboxComfortableMode.setChecked(false);
                checkboxExplosiveMode.setChecked(true);
            } else if (mode == 1) {
                checkboxSoftMode.setChecked(false);
                checkboxComfortableMode.setChecked(true);
                checkboxExplosiveMode.setChecked(false);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Each card tap checks only its own box and stores its index. Nothing is sent until the
     * top-bar save view is tapped.
     */
    @OnClick({R.id.qmui_relative_soft_mode, R.id.qmui_relative_comfortable_mode, R.id.qmui_relative_explosive_mode})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.qmui_relative_soft_mode:
                checkboxSoftMode.setChecked(true);
                checkboxComfortableMode.setChecked(false);
                checkboxExplosiveMode.setChecked(false);
                mode = 0;
                break;
            case R.id.qmui_relative_comfortable_mode:
                checkboxSoftMode.setChecked(false);
                checkboxComfortableMode.setChecked(true);
                checkboxExplosiveMode.setChecked(false);
                mode = 1;
                break;
            case R.id.qmui_relative_explosive_mode:
                checkboxSoftMode.setChecked(false);
                checkboxComfortableMode.setChecked(false);
                checkboxExplosiveMode.setChecked(true);
                mode = 2;
                break;
        }

    }


    /**
     * Buffers notification bytes as hex text. Once at least 24 bytes (48 characters) are held, it
     * scans for frames that start 0x55 0xAA, acts on each frame by the type in byte 18, and then
     * trims the front of the buffer.
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
        try {
            String msg = HexUtil.formatHexString(value);
            mStringBuilder.append(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: 20 buffered bytes are only 40 characters, so nothing is parsed until a later
        // notification adds more.
        if (mStringBuilder.length() >= 48) {
            // Turns the text back into bytes; each even index starts the two hex digits of one
            // byte.
            int length = mStringBuilder.length() / 2;
            byte[] bytes = new byte[length];
            int count = 0;
            for (int l = 0; l < mStringBuilder.length(); l++) {
                if (l % 2 == 0) {
                    String data1 = mStringBuilder.substring(l, l + 2);
                    byte b = (byte) Integer.parseInt(data1, 16);
                    bytes[count] = b;
                    count++;
                }
            }

            // delete counts hex characters to drop from the front. head is the byte index of the
            // first 0x55 that is followed by 0xAA or is the last byte, and stays at length when
            // there is none.
            int delete = 0;
            int head = length;
            for (int k = 0; k < length; k++) {//检测是否包含一包完整的数据
                if (bytes[k] == (byte) 0x55) {
                    // A trailing 0x55 counts as a possible header, because its 0xAA may come in
                    // the next notification.
                    if (head == length && (k + 1 == length || bytes[k + 1] == (byte) 0xAA)) {
                        head = k;
                    }
                    // A frame is copied only when all 24 of its bytes are present; a shorter tail
                    // waits.
                    if (k + 24 <= length) {
                        if (bytes[k + 1] == (byte) 0xAA) {
                            // Example: with a header at k = 2 in 30 bytes, k + 24 = 26 ≤ 30, so
                            // bytes 2 to 25 become bt and delete becomes 52 characters.
                            byte[] bt = new byte[24];
                            for (int j = 0; j < 24; j++) {
                                int n = j + k;
                                try {
                                    bt[j] = bytes[n];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A frame is acted on only when byte 19 equals 24.
                            if (bt[19] == (byte) 24) {
                                if (bt[18] == (byte) 0x03) {//模式切换通知
                                    // The flag from bytes 3 and 2 runs one above the mode index,
                                    // so only a notice for the mode chosen here finishes the
                                    // screen.
                                    int flag = Utils.getShort2(bt[3], bt[2]);
                                    if (flag == (mode + 1)) {
                                        String sw = getString(R.string.mode_set_switch);
                                        if (flag == 1) {
                                            sw = getString(R.string.mode_set_sw_soft);
                                        } else if (flag == 2) {
                                            sw = getString(R.string.mode_set_sw_comf);
                                        } else if (flag == 3) {
                                            sw = getString(R.string.mode_set_sw_exp);
                                        }
                                        // Stopping the timer keeps the failure tip from appearing
                                        // after a success.
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        tipDialog = new QMUITipDialog.Builder(this)
                                                .setTipWord(sw)
                                                .create();
                                        show();
                                        // The tip stays for 800 ms, then it is dismissed and the
                                        // screen closes.
                                        topbar.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dis();
                                                finish();
                                            }
                                        }, 800);
                                    }
                                } else if (bt[18] == (byte) 0x04) {//接收信息回传
                                    // Status frames count only after a save was attempted, so ones
                                    // that arrive while the user is still choosing are ignored.
                                    if (isSave) {
                                        // 高三位为当前模式
                                        int conModel = Utils.getShort2(bt[7], bt[6]) >> 13;
                                        if (mode == conModel) {
                                            String sw = getString(R.string.mode_set_switch);
                                            if (mode == 0) {
                                                sw = getString(R.string.mode_set_sw_soft);
                                            } else if (mode == 2) {
                                                sw = getString(R.string.mode_set_sw_exp);
                                            } else if (mode == 1) {
                                                sw = getString(R.string.mode_set_sw_comf);
                                            }
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                            }
                                            tipDialog = new QMUITipDialog.Builder(this)
                                                    .setTipWord(sw)
                                                    .create();
                                            show();
                                            topbar.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dis();
                                                    finish();
                                                }
                                            }, 800);
                                        }
                                    }
                                }
                            } else if (mStringBuilder.length() <= 1000) {
                                // A frame whose byte 19 is not 24 sets no deletion while the
                                // buffer holds at most 1000 characters, so it stays in place. Past
                                // that size it is dropped like a handled frame.
                                continue;
                            }
                            // Marks everything up to the end of this frame for removal from the
                            // front of the buffer after the scan.
                            delete = (k + 24) * 2;
                        }
                    }
                }
            }
            // When no frame was handled, only bytes before the first possible header are dropped,
            // so partial data waits for the next notification.
            if (delete == 0) {
                // Example: with no handled frame and head = 5, 10 characters are dropped. With no
                // header at all, head equals length and the whole buffer is cleared.
                delete = head * 2;
            }
            mStringBuilder.delete(0, delete);

        }
    }

    /**
     * Writes data to the SPP write characteristic of the current connection, and does nothing when
     * there is no connection. It is synchronized, so concurrent callers run one at a time.
     */
    private synchronized void sendData(byte[] data) {
        if (connection == null) return;
        Log.d("EasyBLE", "开始写入");
        WriteCharacteristicBuilder builder = new RequestBuilderFactory()
                .getWriteCharacteristicBuilder(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                        UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), data);
        // 特征是否支持无回应写，如果支持的话尽可能用，能提高传输速率
        int writeType = 0;
        // Write-without-response is chosen when the characteristic advertises it; otherwise a
        // default acknowledged write is used.
        if (connection.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) {
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        } else {
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        }
        // The packet size is the MTU minus the 3-byte ATT header, so each chunk fits in one write.
        builder.setWriteOptions(
                new WriteOptions.Builder()
                        // 是否等待写入结果返回
                        .setWaitWriteResult(true)
                        // 发送数据时的分包大小
                        .setPackageSize(connection.getMtu() - 3)
                        // 发送分包数据的间隔，单位毫秒
                        .setPackageWriteDelayMillis(5)
                        // 写入特征的TYPE，要跟特征实际支持的TYPE对应
                        .setWriteType(writeType)
                        // 发送下一包数据的间隔，单位毫秒
                        .setRequestWriteDelayMillis(10)
                        .build()
        );
        builder.build().execute(connection);
    }

    @Override
    @Observe
    public void onConnectionStateChanged(Device device) {
        // Only RELEASED acts, by closing the screen. Connecting and reconnect scanning are only
        // logged, and other states are ignored.
        switch (device.getConnectionState()) {
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>66666666666666>>>>>>>>正在连接");
                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>6666666666>>>>>正在搜索重连");
                break;
            case RELEASED:
                finish();
                break;
        }
    }

    /**
     * Restarts the two-second confirmation timeout. When it fires on the timer thread, it cancels
     * itself, clears the field and posts an 800 ms failure tip to the UI thread.
     */
    private void timer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // current holds this Timer, so the task cancels its own timer even after the field has
        // been replaced or nulled.
        final Timer current = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancel();
                current.cancel();
                timer = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tipDialog = new QMUITipDialog.Builder(ModeSetActivity.this)
                                .setTipWord(getString(R.string.mode_set_sw_file))
                                .create();
                        show();
                        topbar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dis();
                            }
                        }, 800);
                    }
                });
            }
        }, 2000);
    }

    /**
     * Shows tipDialog only when its base context is an Activity that is neither finishing nor
     * destroyed. Any exception, such as a failed cast, is printed and swallowed.
     */
    private void show() {
        try {
            if (tipDialog == null) return;
            Context context = ((ContextWrapper) tipDialog.getContext()).getBaseContext();
            if (!(context instanceof Activity)) return;
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
            tipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses tipDialog and clears the field. If the context is not an Activity, or the Activity
     * is finishing or destroyed, the reference is only cleared and nothing is dismissed.
     */
    private void dis() {
        try {
            if (tipDialog == null) return;
            Context context = ((ContextWrapper) tipDialog.getContext()).getBaseContext();
            if (!(context instanceof Activity)) {
                tipDialog = null;
                return;
            }
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                tipDialog = null;
                return;
            }
            tipDialog.dismiss();
            tipDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the timer stops a failure tip from being posted after destroy. The BLE observer
     * added in initView is removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EasyBLE.getInstance().unregisterObserver(this);
    }
}
