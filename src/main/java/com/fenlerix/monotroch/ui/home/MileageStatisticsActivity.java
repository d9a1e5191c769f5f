package com.fenlerix.monotroch.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.wandersnail.commons.observer.Observe;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.util.HexUtil;
import com.fenlerix.monotroch.view.CompoundIconTextView;

import java.util.Locale;
import java.util.UUID;

/**
 * Shows trip and total mileage decoded from BLE notifications. It observes EasyBLE from initView
 * until onDestroy.
 */
public class MileageStatisticsActivity extends BaseActivity implements EventObserver {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_Buzzer_volume)
    CompoundIconTextView tvBuzzerVolume;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_current_total)
    TextView tvCurrentTotal;
    private int firstCurrentMileage;
    private StringBuilder mStringBuilder;
    private int Unit_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mileage_statistics;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topbar.setTitle(getString(R.string.mileage_statistics)).setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_14172C));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Baseline subtracted from the trip counter. If the extra is absent, 0 is used and the raw
        // counter is shown.
        firstCurrentMileage = getIntent().getIntExtra("firstCurrentMileage", 0);
        EasyBLE.getInstance().registerObserver(this);
        mStringBuilder = new StringBuilder();

        // Unit_type 1 selects feet and miles. Any other value, including an unset preference,
        // shows metres and kilometres.
        Unit_type = EasySP.init(this).getInt("Unit_type");
    }

    /**
     * Notifications may split or join frames, so incoming bytes are collected as hex text. A
     * 24-byte frame is 48 characters.
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        try {
            String s = HexUtil.formatHexString(value);
            mStringBuilder.append(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mStringBuilder.length() >= 48) {
            int delete = 0;
            // Turns each two-character pair back into a byte. For example, "55aa" gives 0x55 and
            // (byte) 0xAA, which is -86.
            byte[] bytes = new byte[mStringBuilder.length() / 2];
            int j = 0;
            for (int i = 0; i < mStringBuilder.length(); i++) {
                if (i % 2 == 0) {
                    bytes[j] = (byte) Integer.parseInt(mStringBuilder.substring(i, i + 2), 16);
                    j++;
                }
            }
            for (int i = 0; i < bytes.length; i++) {
                // 24-byte frame: starts with 0x55 0xAA, ends with four 0x5A bytes
                if (bytes[i] == 85 && i + 24 <= bytes.length && bytes[i + 1] == -86 && bytes[i + 23] == 90 && bytes[i + 22] == 90 && bytes[i + 21] == 90 && bytes[i + 20] == 90) {
                    byte[] frame = new byte[24];
                    for (int n = 0; n < 24; n++) {
                        try {
                            frame[n] = bytes[n + i];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only frames whose byte 19 equals 24 are shown. Byte 18 then selects the trip
                    // reading (0) or the total reading (4).
                    if (frame[19] == 24) {
                        if (frame[18] == 0) {
                            // Example: a counter of 1500 with a baseline of 200 gives 1300, which
                            // displays as "1.30km". In miles the counter is scaled by 1.60934 first,
                            // as HomeFragment does before it keeps the baseline.
                            int tripMetres = (Unit_type == 1 ? (int) Utils.mul(Utils.getShort(frame[9], frame[8]), 1.60934)
                                    : Utils.getShort(frame[9], frame[8])) - firstCurrentMileage;
                            if (tripMetres < 1000) {
                                if (Unit_type == 1) {
                                    tvCurrentTotal.setText(Utils.mul(Double.valueOf(tripMetres), 3.28) + "ft");
                                } else {
                                    tvCurrentTotal.setText(tripMetres + "m");
                                }
                            } else {
                                // Miles are computed from the rounded value. For example, 1300
                                // becomes 1.30, which is then multiplied by 0.62137; it is read
                                // back from a Locale.US text, as the locale's may use other digits.
                                String format2 = String.format("%.2f", (double) tripMetres / 1000);
                                if (Unit_type == 1) {
                                    tvCurrentTotal.setText(Utils.mul(Double.valueOf(String.format(Locale.US, "%.2f", (double) tripMetres / 1000)), 0.62137) + "mile");
                                } else {
                                    tvCurrentTotal.setText(format2 + "km");
                                }
                            }
                        } else if (frame[18] == 4) {
                            // Bytes 2 to 3 form the high word and bytes 4 to 5 the low word, each
                            // masked to unsigned. For example, high 1 and low 500 give 66036,
                            // shown as "66.04km". The wheel counts in its own unit, so in miles
                            // the same figure reads "66.04mile", as on the dashboard.
                            int totalHigh = (Utils.getShort2(frame[3], frame[2])) & 0xFFFF;
                            int totalLow = (Utils.getShort2(frame[5], frame[4])) & 0xFFFF;
                            int total = totalLow + (totalHigh * 65536);
                            String format3 = String.format("%.2f", total / 1000f);
                            if (Unit_type == 1) {
                                tvTotal.setText(format3 + "mile");
                            } else {
                                tvTotal.setText(format3 + "km");
                            }
                        }
                    } else if (mStringBuilder.length() <= 1000) {
                        continue;
                    }
                    // Trimming reaches at least the end of the last matched frame.
                    delete = (i + 24) * 2;
                }
            }
            // At most the last 23 bytes stay, none of them from a matched frame, so a partial
            // frame can complete with the next notification; earlier bytes have been checked.
            delete = Math.max(delete, (bytes.length - 23) * 2);
            mStringBuilder.delete(0, delete);
        }
    }

    @Override
    @Observe
    public void onConnectionStateChanged(Device device) {
        switch (device.getConnectionState()) {
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>6666666666>>>>>正在搜索重连");
                break;
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>66666666666666>>>>>>>>正在连接");
                break;
            case DISCONNECTED:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>6666666666666>>>>>>已断开连接");
                // A disconnect closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops notifications from reaching the destroyed activity's views.
        EasyBLE.getInstance().unregisterObserver(this);
    }
}
