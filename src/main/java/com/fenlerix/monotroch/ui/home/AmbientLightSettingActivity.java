/*
 * Lets the user choose one of ten ambient-light modes, writes the choice to the connected
 * Bluetooth device, and waits for the device to report that mode back. initView fills the list,
 * registers the activity as a BLE observer and looks up the saved connection. A save click sends
 * 'W', 'M' and the mode number as three separate writes. Unless the last reported device type is
 * 8, it also arms a two-second timer that shows a notice if no confirmation arrives.
 * onCharacteristicChanged collects notification bytes as hex text and cuts out 24-byte frames that
 * start with 0x55 0xAA. When a frame carries the pending mode, it cancels the timer, shows a
 * success tip and closes the screen.
 */
package com.fenlerix.monotroch.ui.home;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.util.ToastUtils;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.AmbientLightAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.RequestBuilderFactory;
import com.fenlerix.monotroch.ble.WriteCharacteristicBuilder;
import com.fenlerix.monotroch.ble.WriteOptions;
import com.fenlerix.monotroch.ble.util.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class AmbientLightSettingActivity extends BaseActivity implements EventObserver {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.btn_save)
    QMUIRoundButton btnSave;
    private AmbientLightAdapter ambientLightAdapter;
    /**
     * Holds received notification bytes as hex text, two characters per byte. The text is kept
     * across notifications until complete frames can be cut out of it.
     */
    private StringBuilder mStringBuilder;
    private Connection connection;
    /**
     * The selected mode, or -1 before one is set. initView replaces it with the intent extra, and
     * each item click overwrites it.
     */
    private int lightBandModel = -1;
    /**
     * The device type read from the latest status frame. It starts at 0; while it equals 8, a save
     * arms no timer and incoming frames are not checked for success.
     */
    private int devideType;
    /**
     * The mode that was sent and is waiting for confirmation, or -1 when nothing is pending. Both
     * the timeout and a matching frame reset it to -1.
     */
    private int lightBandModel2 = -1;
    private QMUITipDialog tipDialog;
    /**
     * The confirmation timeout. Each save replaces it; a matching frame or onDestroy cancels it.
     */
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ambient_light_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topbar.setTitle(R.string.ambient_lighting).setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_14172C));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(v ->finish());
        mStringBuilder = new StringBuilder();
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra returns 0 when the extra is absent, so -1 survives only when there is no
            // intent at all.
            lightBandModel = intent.getIntExtra("lightBandModel", 0);
        }

        ambientLightAdapter = new AmbientLightAdapter(this, lightBandModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        //把适配器添加到recyclerview上面
        recyclerview.setAdapter(ambientLightAdapter);
        // The list has ten rows at positions 0 to 9, and a row's position is used directly as the
        // mode. That is why the save check accepts only 0 to 9.
        List<String> modellist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            modellist.add(getString(R.string.ambient_lighting) + i);
        }
        ambientLightAdapter.refreshAdapter(modellist);
        EasyBLE.getInstance().registerObserver(this);
        // With no saved address, connection stays null, and sendData then returns without writing
        // anything.
        String device = EasySP.init(this).getString("address");
        if (!TextUtils.isEmpty(device)) {
            connection = EasyBLE.getInstance().getConnection(device);
        }
        ambientLightAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, String object, Object obj) {
                // A click only records the choice; nothing is sent until the save button is
                // pressed.
                lightBandModel = position;
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, String object, Object obj) {

            }
        });
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Rejects the initial -1 and any value outside the ten list positions.
        if (lightBandModel < 0 || lightBandModel > 9) {
            ToastUtils.showShort(getString(R.string.amb_model));
            return;
        }
        if (devideType != 8){
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // The task holds its own Timer in current, so it cancels the timer that scheduled it
            // even if a later click has already put a new timer in the field.
            final Timer current = timer;
            // The task fires once, after 2000 ms, unless a matching frame cancels the timer first.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    cancel();
                    current.cancel();
                    timer = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the pending mode means a confirmation frame that arrives
                            // after the timeout no longer triggers the success path.
                            lightBandModel2 = -1;
                            tipDialog = new QMUITipDialog.Builder(AmbientLightSettingActivity.this)
                                    .setTipWord(getString(R.string.amb_set))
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
        // The pending mode is set before the writes begin, so an early reply can already be
        // matched against it.
        lightBandModel2 = lightBandModel;
        final int model = lightBandModel;
        // The writes run off the UI thread because the code sleeps 100 ms between them. The mode
        // is sent as decimal text, so mode 3 goes out as the single character '3'.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendData("W".getBytes());
                    Thread.sleep(100);
                    sendData("M".getBytes());
                    Thread.sleep(100);
                    sendData((model + "").getBytes());

                } catch (InterruptedException e) {
                    // An interrupt during a pause drops the writes that have not been sent yet.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
        try {
            mStringBuilder.append(HexUtil.formatHexString(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 48 hex characters make 24 bytes, the length of one frame; a shorter buffer waits for
        // more notifications.
        if (mStringBuilder.length() >= 48) {
            // Each pair of hex characters is read back as one base-16 byte; for example, "55AA"
            // gives 85 and then -86.
            byte[] bytesbody = new byte[mStringBuilder.length() / 2];
            int k = 0;
            for (int i = 0; i < mStringBuilder.length(); i++) {
                if (i % 2 == 0) {
                    String b = mStringBuilder.substring(i, i + 2);
                    int b1 = Integer.parseInt(b, 16);
                    bytesbody[k] = (byte) b1;
                    k++;
                }
            }
            int end = 0;
            // end counts hex characters, so it is twice the byte index: a frame that starts at
            // byte 3 gives end = (3 + 24) * 2 = 54. A later frame overwrites end, so the last
            // frame found decides how much text is deleted.
            for (int i = 0; i < bytesbody.length; i++) {
                if (bytesbody[i] == 85) {
                    // A header with fewer than 24 bytes after it is skipped and stays in the
                    // buffer, so later notifications can complete the frame.
                    if (i + 24 > bytesbody.length) {
                        continue;
                    }
                    // The cast is needed because Java bytes are signed: the stored byte is -86,
                    // and comparing it with the int 170 would never match.
                    if (bytesbody[i + 1] == (byte) 170) {
                        byte[] bytes = new byte[24];
                        for (int m = 0; m < bytes.length; m++) {
                            try {
                                bytes[m] = bytesbody[m + i];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only frames with 24 at offset 19 and 4 at offset 18 have their fields
                        // read below.
                        if (bytes[19] == 24) {
                            if (bytes[18] == 4) {
                                // The mode comes from offsets 12 and 13 and the device type from
                                // offsets 16 and 17; the Utils helpers combine each pair into one
                                // number.
                                int modelLength = Utils.getShort(bytes[13], bytes[12]);
                                int devicetype = Utils.getShort2(bytes[17],bytes[16]);
                                // The type is stored even when it is 8, so the next save click
                                // skips arming the timer.
                                devideType = devicetype;

                                if (devicetype != 8){
                                    // A match counts only while a send is pending; after a timeout
                                    // lightBandModel2 is -1, and the frame is only consumed.
                                    if(modelLength == lightBandModel2 && lightBandModel2 != -1) {
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        lightBandModel2 = -1;
                                        tipDialog = new QMUITipDialog.Builder(this)
                                                .setTipWord(getString(R.string.amb_set_succ))
                                                .create();
                                        show();
                                        // The tip is dismissed and the screen closes 800 ms after
                                        // the success tip appears.
                                        topbar.postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dis();
                                                        finish();
                                                    }
                                                }, 800);
                                    }
                                }

                            }
                            // end marks the close of the last frame read; everything before it
                            // is dropped. Other frames are dropped once the buffer passes 1000
                            // characters. Otherwise the buffer is kept and rescanned on the next
                            // notification.
                            end = (i + 24) * 2;

                        } else if (mStringBuilder.length() > 1000) {
                            end = (i + 24) * 2;
                        }

                    }
                }
            }
            // Without any frame, a buffer past 1000 characters keeps only a possible partial frame.
            if (end == 0 && mStringBuilder.length() > 1000) {
                // For 1010 characters, end is 964, leaving the last 46 characters (23 bytes). That
                // is one byte short of a frame, enough to hold the start of a frame that is still
                // arriving.
                end = mStringBuilder.length() - 46;
            }
            mStringBuilder.delete(0, end);
        }
    }

    /**
     * Synchronized on the activity, so threads started by repeated save clicks do not build and
     * execute writes at the same time.
     */
    private synchronized void sendData(byte[] data) {
        if (connection == null) {
            return;
        }
        WriteCharacteristicBuilder writeCharacteristicBuilder = new RequestBuilderFactory()
                .getWriteCharacteristicBuilder(
                        UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                        UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic),
                        data);
        // writeType starts at 2 and becomes 1 when the write characteristic reports support for
        // write-without-response.
        int writeType = 2;
        if (connection.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) {
            writeType = 1;
        }
        // The package size is the MTU minus 3, the bytes an ATT write uses for its opcode and
        // handle.
        writeCharacteristicBuilder.setWriteOptions(new WriteOptions.Builder()
                .setPackageSize(connection.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10)
                .setWaitWriteResult(true)
                .setWriteType(writeType)
                .build());
        writeCharacteristicBuilder.build().execute(connection);
    }


    @Override
    @Observe
    public void onConnectionStateChanged(Device device) {
        // Only RELEASED closes the screen. The two reconnection states are just logged, and any
        // other state is ignored.
        switch (device.getConnectionState()) {
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>6666666666>>>>>正在搜索重连" );
                break;
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>66666666666666>>>>>>>>正在连接" );
                break;
            case RELEASED:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its task from posting a tip dialog to a destroyed activity.
        // Unregistering ends the observer registration made in initView.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EasyBLE.getInstance().unregisterObserver(this);

    }

    private void show() {
        try {
            if (tipDialog != null) {
                // The dialog is shown only if its base context is an activity that is neither
                // finishing nor destroyed, since showing a window for a dead activity throws. Any
                // exception, including a failed cast, is printed and ignored.
                Context context = ((ContextWrapper) tipDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        tipDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dis() {
        try {
            if (tipDialog != null) {
                Context context = ((ContextWrapper) tipDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        tipDialog.dismiss();
                    }
                }
                // tipDialog is cleared even when nothing was dismissed, so a later show call does
                // nothing until a new dialog is built.
                tipDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
