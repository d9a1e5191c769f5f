/*
 * Shows live status for up to four channels by decoding 24-byte frames that arrive as BLE
 * characteristic notifications. Starting values come from intent string lists.
 * onCharacteristicChanged turns each matching frame into text slots in one of those lists, picked
 * by a selector byte in the frame. A three-second Timer redraws the views from the lists on the UI
 * thread, so the notification path only writes data and the Timer path only reads it. initView
 * registers the observer and starts the Timer, and onDestroy cancels the Timer and unregisters, so
 * the order of those two methods keeps callbacks inside the Activity's lifetime.
 */
package com.fenlerix.monotroch.ui.home;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.util.HexUtil;
import com.fenlerix.monotroch.view.ThreadUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Acts both as the screen and as the BLE EventObserver, so the same instance owns the receive
 * buffer, the slot lists and the refresh Timer.
 */
public class BatteryInfoActivity extends BaseActivity implements EventObserver {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_cell_1)
    TextView tvCell1;
    @BindView(R.id.tv_fault_1)
    TextView tvFault1;
    @BindView(R.id.tv_fault_2)
    TextView tvFault2;
    @BindView(R.id.tv_cell_2)
    TextView tvCell2;
    @BindView(R.id.tv_fault_3)
    TextView tvFault3;
    @BindView(R.id.tv_cell_3)
    TextView tvCell3;
    @BindView(R.id.tv_fault_4)
    TextView tvFault4;
    @BindView(R.id.tv_cell_4)
    TextView tvCell4;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.elect)
    TextView elect;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_mos)
    TextView tvMos;
    @BindView(R.id.tv_cell_type)
    TextView tvCellType;
    @BindView(R.id.tv_batt_pa)
    TextView tvBattPa;

    /**
     * Holds the received bytes as hex text between notifications, so a frame split across several
     * notifications can be joined before it is decoded.
     */
    private StringBuilder mStringBuilder = new StringBuilder();


    /**
     * Each list holds ten text slots: 0 current, 1 voltage, 2 to 9 groups of status bits.
     * onCharacteristicChanged writes them with set and updateView reads them, so every list must
     * already have at least ten entries when it arrives in the intent.
     */
    private List<String> strings1,strings2,strings3,strings4,strings5;


    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_info;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Runs after the views are bound, because the top bar calls and updateView below dereference
     * the bound fields.
     */
    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(BatteryInfoActivity.this);

        // The title text and the bar background are set separately, and the bottom divider is
        // given zero size with a transparent color so no line shows under the bar.
        topbar.setTitle(getString(R.string.string1)).setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_14172C));
        topbar.updateBottomDivider(0,0,0, R.color.color_transparency);
        // The left arrow button closes the screen, which leads to onDestroy and its cleanup.
        topbar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(view -> finish());

        // Registers for BLE notifications before the lists are read from the intent; onDestroy
        // must unregister this same instance.
        EasyBLE.getInstance().registerObserver(this);

        // The lists come from the launching intent; a missing extra leaves the field null, and
        // updateView then skips that channel.
        strings1 = getIntent().getStringArrayListExtra("strings1");
        strings2 = getIntent().getStringArrayListExtra("strings2");
        strings3 = getIntent().getStringArrayListExtra("strings3");
        strings4 = getIntent().getStringArrayListExtra("strings4");
        strings5 = getIntent().getStringArrayListExtra("strings5");
        // Draws the intent values at once, so the screen is filled before the first Timer tick
        // three seconds later.
        updateView();
        timer();

    }

    /**
     * Starts the periodic redraw. Any earlier Timer is cancelled first, so calling this twice
     * never leaves two Timers redrawing the same views.
     */
    private void timer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        timer = new Timer();
        // The TimerTask runs on the Timer's own background thread, so the redraw is posted to the
        // main thread, where Android views may be changed.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                ThreadUtil.runOnUIThread(()->{
                    //主线程执行
                    updateView();

                });
            }

        }, 3000, 3000);

    }


    /**
     * Called for every notification from any registered device and characteristic; the method does
     * not filter on device or UUID. It appends the bytes as hex, and once 48 hex characters are
     * present it decodes every complete frame in the buffer into the slot lists.
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID serviceUUID, UUID characteristicUUID, byte[] changedValue) {

        // If formatting throws, the notification is dropped and the bytes already in the buffer
        // are kept.
        try {
            mStringBuilder.append(HexUtil.formatHexString(changedValue));
        }catch (Exception e){
            e.printStackTrace();
        }

        // 48 hex characters make 24 bytes, the length of one frame, so no full frame can exist
        // below that. Example: at exactly 48 characters only i = 0 can pass the bounds test, and
        // afterwards (24 - 23) * 2 = 2 characters are removed, leaving 46. A frame that was
        // already decoded always loses its first byte in that trim, so it cannot be matched again
        // on a later call.
        if (mStringBuilder.length() >=48){
            // Each byte is two hex characters, so the byte count is half the buffer length.
            int hexStringLength = mStringBuilder.length() / 2;
            byte[] data = new byte[hexStringLength];
            int index = 0;
            // Only even positions start a pair; the pair at k and k + 1 is parsed as base 16 and
            // cast to byte, so values above 0x7F become negative, which is why the compares below
            // cast their constants to byte too.
            for (int k = 0; k < mStringBuilder.length(); k++) {
                if (k % 2 == 0) { // 检查是否为偶数位置
                    int value = Integer.parseInt(mStringBuilder.substring(k, k + 2), 16); // 将当前位置的2个字符转换为int类型
                    data[index] = (byte) value; // 将int值转换为byte并存入字节数组
                    index++;
                }
            }

            // Scans every position as a possible frame start; frames may overlap leftover bytes
            // from earlier notifications.
            for (int i = 0; i < data.length; i++) {
                // 24字节帧: 帧头 0x55 0xAA, 帧尾 4个 0x5A
                if (data[i] == (byte) 0x55 && i+24<=data.length) {
                    // The header's second byte and the four trailer bytes at offsets 20 to 23 must
                    // all match; the bounds test before this line guarantees i + 23 is inside
                    // data.
                    if (data[i+1] == (byte) 0xAA && data[i + 23] == (byte) 0x5A
                            && data[i + 22] == (byte) 0x5A && data[i + 21] == (byte) 0x5A
                            && data[i + 20] == (byte) 0x5A){
                        // Copies the frame so the decoding below can use fixed offsets 0 to 23
                        // whatever the frame's position in data.
                        byte[] temp = new byte[24];
                        for (int j = 0; j < 24; j++) {
                            int index2 = j+i;
                            try {
                                temp[j] = data[index2];
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Byte 19 picks the target list: 0x00 to strings1, 0x01 to strings2, 0x02
                        // to strings3, 0x03 to strings4. Any other value, or byte 18 other than
                        // 0x01, leaves all lists unchanged.
                        if (temp[19] == (byte) 0x00){
                            if (temp[18] == (byte) 0x01){
                                // Slot 0 takes the value built by Utils.getShort from bytes 9 and
                                // 8, slot 1 the value from bytes 15 and 14, both stored as decimal
                                // text for updateView.
                                int dianliuShort = Utils.getShort(temp[9],temp[8]);//电流
                                int dianyaShort = Utils.getShort(temp[15],temp[14]);//电压
                                // Bytes 17 and 16 form a 16-bit status word written as a
                                // 16-character binary string; reversing it puts the last character
                                // toBinary wrote at index 0, and the fixed indexes below read from
                                // that reversed order.
                                String s = HexUtil.toBinary(Utils.getShort(temp[17],temp[16]),16);
                                String string = TextUtils.getReverse(s, 0, s.length()).toString();

                                // Characters 1 and 2 of the reversed string are never stored.
                                // Slots 4 to 9 take runs of 3, 1, 2, 2, 2 and 2 characters, and
                                // updateView compares those runs against "000", "1", "00", "11"
                                // and similar codes.
                                strings1.set(0,dianliuShort+"");
                                strings1.set(1,dianyaShort+"");
                                strings1.set(2,String.valueOf(string.charAt(0)));//告警状态
                                strings1.set(3,String.valueOf(string.charAt(3)));//均衡状态
                                // The inner String.valueOf joins char 5 with the text of char 6
                                // into a string first, so the slot still gets exactly three
                                // characters, such as "010".
                                strings1.set(4,String.valueOf(string.charAt(4))+String.valueOf(string.charAt(5)+String.valueOf(string.charAt(6))));//故障状态
                                strings1.set(5,String.valueOf(string.charAt(7)));//电池类型
                                strings1.set(6,String.valueOf(string.charAt(8))+String.valueOf(string.charAt(9)));//MOSFET状态
                                strings1.set(7,String.valueOf(string.charAt(10))+String.valueOf(string.charAt(11)));//状态
                                strings1.set(8,String.valueOf(string.charAt(12))+String.valueOf(string.charAt(13)));//状态
                                strings1.set(9,String.valueOf(string.charAt(14))+String.valueOf(string.charAt(15)));//充电器状态
                            }
                        }else if (temp[19] == (byte) 0x01){
                            if (temp[18] == (byte) 0x01){
                                int dianliuShort = Utils.getShort(temp[9],temp[8]);//电流
                                int dianyaShort = Utils.getShort(temp[15],temp[14]);//电压
                                String s = HexUtil.toBinary(Utils.getShort(temp[17],temp[16]),16);
                                String string = TextUtils.getReverse(s, 0, s.length()).toString();

                                strings2.set(0,dianliuShort+"");
                                strings2.set(1,dianyaShort+"");
                                strings2.set(2,String.valueOf(string.charAt(0)));//告警状态
                                strings2.set(3,String.valueOf(string.charAt(3)));//均衡状态
                                strings2.set(4,String.valueOf(string.charAt(4))+String.valueOf(string.charAt(5)+String.valueOf(string.charAt(6))));//故障状态
                                strings2.set(5,String.valueOf(string.charAt(7)));//电池类型
                                strings2.set(6,String.valueOf(string.charAt(8))+String.valueOf(string.charAt(9)));//MOSFET状态
                                strings2.set(7,String.valueOf(string.charAt(10))+String.valueOf(string.charAt(11)));//状态
                                strings2.set(8,String.valueOf(string.charAt(12))+String.valueOf(string.charAt(13)));//状态
                                strings2.set(9,String.valueOf(string.charAt(14))+String.valueOf(string.charAt(15)));//充电器状态
                            }
                        }else if (temp[19] == (byte) 0x02){
                            if (temp[18] == (byte) 0x01){
                                int dianliuShort = Utils.getShort(temp[9],temp[8]);//电流
                                int dianyaShort = Utils.getShort(temp[15],temp[14]);//电压
                                String s = HexUtil.toBinary(Utils.getShort(temp[17],temp[16]),16);
                                String string = TextUtils.getReverse(s, 0, s.length()).toString();

                                strings3.set(0,dianliuShort+"");
                                strings3.set(1,dianyaShort+"");
                                strings3.set(2,String.valueOf(string.charAt(0)));//告警状态
                                strings3.set(3,String.valueOf(string.charAt(3)));//均衡状态
                                strings3.set(4,String.valueOf(string.charAt(4))+String.valueOf(string.charAt(5)+String.valueOf(string.charAt(6))));//故障状态
                                strings3.set(5,String.valueOf(string.charAt(7)));//电池类型
                                strings3.set(6,String.valueOf(string.charAt(8))+String.valueOf(string.charAt(9)));//MOSFET状态
                                strings3.set(7,String.valueOf(string.charAt(10))+String.valueOf(string.charAt(11)));//状态
                                strings3.set(8,String.valueOf(string.charAt(12))+String.valueOf(string.charAt(13)));//状态
                                strings3.set(9,String.valueOf(string.charAt(14))+String.valueOf(string.charAt(15)));//充电器状态
                            }
                        }else if (temp[19] == (byte) 0x03){
                            if (temp[18] == (byte) 0x01){
                                int dianliuShort = Utils.getShort(temp[9],temp[8]);//电流
                                int dianyaShort = Utils.getShort(temp[15],temp[14]);//电压
                                String s = HexUtil.toBinary(Utils.getShort(temp[17],temp[16]),16);
                                String string = TextUtils.getReverse(s, 0, s.length()).toString();

                                strings4.set(0,dianliuShort+"");
                                strings4.set(1,dianyaShort+"");
                                strings4.set(2,String.valueOf(string.charAt(0)));//告警状态
                                strings4.set(3,String.valueOf(string.charAt(3)));//均衡状态
                                strings4.set(4,String.valueOf(string.charAt(4))+String.valueOf(string.charAt(5)+String.valueOf(string.charAt(6))));//故障状态
                                strings4.set(5,String.valueOf(string.charAt(7)));//电池类型
                                strings4.set(6,String.valueOf(string.charAt(8))+String.valueOf(string.charAt(9)));//MOSFET状态
                                strings4.set(7,String.valueOf(string.charAt(10))+String.valueOf(string.charAt(11)));//状态
                                strings4.set(8,String.valueOf(string.charAt(12))+String.valueOf(string.charAt(13)));//状态
                                strings4.set(9,String.valueOf(string.charAt(14))+String.valueOf(string.charAt(15)));//充电器状态
                            }
                        }
                    }

                }

            }
            // Everything before the last 23 bytes has been scanned and is dropped; those 23 may
            // start a frame that the next notification completes.
            mStringBuilder.delete(0, (data.length - 23) * 2);

        }


    }

    /**
     * Set by timer and cleared by onDestroy; null means no redraw is scheduled.
     */
    private Timer timer = null;
    /**
     * Rebuilds the whole screen from the four lists. For each list it sets that channel's own cell
     * and fault views directly, and appends that channel's value to six comma-joined rows, which
     * are written to the shared row views at the end. A null list adds nothing to the rows and
     * leaves its own views as they are.
     */
    private void updateView() {


        // One buffer per shared row, rebuilt on every call, so each tick replaces the row text
        // instead of adding to it.
        StringBuffer sbDianyaValue = new StringBuffer();
        StringBuffer sbA = new StringBuffer();
        StringBuffer sbChargedState = new StringBuffer();
        StringBuffer sbMOS = new StringBuffer();
        StringBuffer sbType = new StringBuffer();
        StringBuffer sbChargedBalance = new StringBuffer();

        // Entries 1 to 3 end with a comma and strings4 adds none, so with all four lists present a
        // row reads like "a,b,c,d".
        if (strings1 != null){
            String voltage = strings1.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                // Empty slots show "0". Otherwise the stored text goes through Utils.div with "10"
                // and a scale of 1.
                sbDianyaValue.append(Utils.div(voltage, "10", 1));
                sbDianyaValue.append(",");
            }else {
                sbDianyaValue.append("0,");
            }

            String current = strings1.get(0);
            if (!TextUtils.isEmpty(current)) {
                sbA.append(Utils.div(current, "10", 1));
                sbA.append(",");
            }else {
                sbA.append("0,");
            }

            // Slot 9 shows ON only for "11"; any other code, or an empty slot, shows OFF.
            String chargedState = strings1.get(9);
            if (!TextUtils.isEmpty(chargedState)) {
                if (chargedState.equals("11")){
                    sbChargedState.append("ON,");
                }else {
                    sbChargedState.append("OFF,");
                }
            }else {
                sbChargedState.append("OFF,");
            }

            // Slots 8 and 7 drive the cell view together: both "11" shows the green icon with no
            // text, and otherwise each one adds its own message for "00" or "01".
            String mosUp = strings1.get(8);
            String mosDown = strings1.get(7);
            if (!TextUtils.isEmpty(mosUp) && !TextUtils.isEmpty(mosDown)) {
                if (mosUp.equals("11") && mosDown.equals("11")) {
                    tvCell1.setText("");
                    tvCell1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                } else {
                    tvCell1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    StringBuffer mosStatus = new StringBuffer();
                    // A code of "10" matches neither branch and adds no text, so a mixed state can
                    // end with an empty label and no icon.
                    if (mosUp.equals("00")) {
                        mosStatus.append(getString(R.string.string10));
                    } else if (mosUp.equals("01")) {
                        mosStatus.append(getString(R.string.string11));
                    }
                    if (mosDown.equals("00")) {
                        mosStatus.append(getString(R.string.string12));
                    } else if (mosDown.equals("01")) {
                        mosStatus.append(getString(R.string.string13));
                    }
                    tvCell1.setText(mosStatus.toString());
                }
            } else {
                tvCell1.setText("");
                tvCell1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Slot 6 shows ON only for "00", which is the reverse of the "11" test used for slot
            // 9.
            String mosStatus = strings1.get(6);
            if (!TextUtils.isEmpty(mosStatus)) {
                if (mosStatus.equals("00")){
                    sbMOS.append("ON,");
                }else {
                    sbMOS.append("OFF,");
                }
            }else {
                sbMOS.append("OFF,");
            }

            // Slots 5 and 3 are single characters and show ON only for "1".
            String batteryType = strings1.get(5);
            if (!TextUtils.isEmpty(batteryType)) {
                if (batteryType.equals("1")){
                    sbType.append("ON,");
                }else {
                    sbType.append("OFF,");
                }
            }else {
                sbType.append("OFF,");
            }

            String balanped_status = strings1.get(3);
            if (!TextUtils.isEmpty(balanped_status)) {
                if (balanped_status.equals("1")){
                    sbChargedBalance.append("ON,");
                }else {
                    sbChargedBalance.append("OFF,");
                }
            }else {
                sbChargedBalance.append("OFF,");
            }

            // The three-character code from slot 4 picks the fault view's icon or message.
            String breakdown_status = strings1.get(4);
            if (!TextUtils.isEmpty(breakdown_status)) {
                // Only the five codes listed here change the view. Any other code, such as "011"
                // or "111", leaves the text and icon from the last tick in place.
                switch (breakdown_status){
                    // "000" is the only code that shows the green icon.
                    case "000":
                        tvFault1.setText("");
                        tvFault1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                        break;
                    case "001":
                        tvFault1.setText(" 通讯异常");
                        tvFault1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "010":
                        tvFault1.setText(" 电池断线");
                        tvFault1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "100":
                        tvFault1.setText(" 单电压异常");
                        tvFault1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "101":
                        tvFault1.setText(" 充电异常");
                        tvFault1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }else {
                tvFault1.setText("");
                tvFault1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }

        // Channel 2 repeats the channel 1 logic against tvCell2 and tvFault2.
        if (strings2 != null){
            String voltage = strings2.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                sbDianyaValue.append(Utils.div(voltage, "10", 1));
                sbDianyaValue.append(",");
            }else {
                sbDianyaValue.append("0,");
            }

            String current = strings2.get(0);
            if (!TextUtils.isEmpty(current)) {
                sbA.append(Utils.div(current, "10", 1));
                sbA.append(",");
            }else {
                sbA.append("0,");
            }

            String chargedState = strings2.get(9);
            if (!TextUtils.isEmpty(chargedState)) {
                if (chargedState.equals("11")) {
                    sbChargedState.append("ON,");
                } else {
                    sbChargedState.append("OFF,");
                }
            }else {
                sbChargedState.append("OFF,");
            }

            String mosUp = strings2.get(8);
            String mosDown = strings2.get(7);
            if (!TextUtils.isEmpty(mosUp) && !TextUtils.isEmpty(mosDown)) {
                if (mosUp.equals("11") && mosDown.equals("11")) {
                    tvCell2.setText("");
                    tvCell2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                } else {
                    tvCell2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    StringBuffer mosStatus = new StringBuffer();
                    if (mosUp.equals("00")) {
                        mosStatus.append(getString(R.string.string10));
                    } else if (mosUp.equals("01")) {
                        mosStatus.append(getString(R.string.string11));
                    }
                    if (mosDown.equals("00")) {
                        mosStatus.append(getString(R.string.string12));
                    } else if (mosDown.equals("01")) {
                        mosStatus.append(getString(R.string.string13));
                    }
                    tvCell2.setText(mosStatus.toString());
                }
            } else {
                tvCell2.setText("");
                tvCell2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            String mosStatus = strings2.get(6);
            if (!TextUtils.isEmpty(mosStatus)) {
                if (mosStatus.equals("00")){
                    sbMOS.append("ON,");
                }else {
                    sbMOS.append("OFF,");
                }
            }else {
                sbMOS.append("OFF,");
            }

            String batteryType = strings2.get(5);
            if (!TextUtils.isEmpty(batteryType)) {
                if (batteryType.equals("1")){
                    sbType.append("ON,");
                }else {
                    sbType.append("OFF,");
                }
            }else {
                sbType.append("OFF,");
            }

            String balanped_status = strings2.get(3);
            if (!TextUtils.isEmpty(balanped_status)) {
                if (balanped_status.equals("1")){
                    sbChargedBalance.append("ON,");
                }else {
                    sbChargedBalance.append("OFF,");
                }
            }else {
                sbChargedBalance.append("OFF,");
            }

            String breakdown_status = strings2.get(4);
            if (!TextUtils.isEmpty(breakdown_status)) {
                switch (breakdown_status){
                    case "000":
                        tvFault2.setText("");
                        tvFault2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                        break;
                    case "001":
                        tvFault2.setText(" 通讯异常");
                        tvFault2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "010":
                        tvFault2.setText(" 电池断线");
                        tvFault2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "100":
                        tvFault2.setText(" 单电压异常");
                        tvFault2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "101":
                        tvFault2.setText(" 充电异常");
                        tvFault2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }else {
                tvFault2.setText("");
                tvFault2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Channel 3 repeats the same logic against tvCell3 and tvFault3.
        if (strings3 != null){
            String voltage = strings3.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                sbDianyaValue.append(Utils.div(voltage, "10", 1));
                sbDianyaValue.append(",");
            }else {
                sbDianyaValue.append("0,");
            }

            String current = strings3.get(0);
            if (!TextUtils.isEmpty(current)) {
                sbA.append(Utils.div(current, "10", 1));
                sbA.append(",");
            }else {
                sbA.append("0,");
            }

            String chargedState = strings3.get(9);
            if (!TextUtils.isEmpty(chargedState)) {
                if (chargedState.equals("11")) {
                    sbChargedState.append("ON,");
                } else {
                    sbChargedState.append("OFF,");
                }
            }else {
                sbChargedState.append("OFF,");
            }

            String mosUp = strings3.get(8);
            String mosDown = strings3.get(7);
            if (!TextUtils.isEmpty(mosUp) && !TextUtils.isEmpty(mosDown)) {
                if (mosUp.equals("11") && mosDown.equals("11")) {
                    tvCell3.setText("");
                    tvCell3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                } else {
                    tvCell3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    StringBuffer mosStatus = new StringBuffer();
                    if (mosUp.equals("00")) {
                        mosStatus.append(getString(R.string.string10));
                    } else if (mosUp.equals("01")) {
                        mosStatus.append(getString(R.string.string11));
                    }
                    if (mosDown.equals("00")) {
                        mosStatus.append(getString(R.string.string12));
                    } else if (mosDown.equals("01")) {
                        mosStatus.append(getString(R.string.string13));
                    }
                    tvCell3.setText(mosStatus.toString());
                }
            } else {
                tvCell3.setText("");
                tvCell3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            String mosStatus = strings3.get(6);
            if (!TextUtils.isEmpty(mosStatus)) {
                if (mosStatus.equals("00")){
                    sbMOS.append("ON,");
                }else {
                    sbMOS.append("OFF,");
                }
            }else {
                sbMOS.append("OFF,");
            }

            String batteryType = strings3.get(5);
            if (!TextUtils.isEmpty(batteryType)) {
                if (batteryType.equals("1")){
                    sbType.append("ON,");
                }else {
                    sbType.append("OFF,");
                }
            }else {
                sbType.append("OFF,");
            }

            String balanped_status = strings3.get(3);
            if (!TextUtils.isEmpty(balanped_status)) {
                if (balanped_status.equals("1")){
                    sbChargedBalance.append("ON,");
                }else {
                    sbChargedBalance.append("OFF,");
                }
            }else {
                sbChargedBalance.append("OFF,");
            }

            String breakdown_status = strings3.get(4);
            if (!TextUtils.isEmpty(breakdown_status)) {
                switch (breakdown_status){
                    case "000":
                        tvFault3.setText("");
                        tvFault3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                        break;
                    case "001":
                        tvFault3.setText(" 通讯异常");
                        tvFault3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "010":
                        tvFault3.setText(" 电池断线");
                        tvFault3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "100":
                        tvFault3.setText(" 单电压异常");
                        tvFault3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "101":
                        tvFault3.setText(" 充电异常");
                        tvFault3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }else {
                tvFault3.setText("");
                tvFault3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Channel 4 is the last entry in each row, so it appends values without a trailing comma.
        if (strings4 != null){
            String voltage = strings4.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                // The same empty-slot rule as the other channels gives "0" here, with no comma.
                sbDianyaValue.append(Utils.div(voltage, "10", 1));
            }else {
                sbDianyaValue.append("0");
            }

            String current = strings4.get(0);
            if (!TextUtils.isEmpty(current)) {
                sbA.append(Utils.div(current, "10", 1));
            }else {
                sbA.append("0");
            }

            String chargedState = strings4.get(9);
            if (!TextUtils.isEmpty(chargedState)) {
                if (chargedState.equals("11")) {
                    sbChargedState.append("ON");
                } else {
                    sbChargedState.append("OFF");
                }
            }else {
                sbChargedState.append("OFF");
            }

            String mosUp = strings4.get(8);
            String mosDown = strings4.get(7);
            if (!TextUtils.isEmpty(mosUp) && !TextUtils.isEmpty(mosDown)) {
                if (mosUp.equals("11") && mosDown.equals("11")) {
                    tvCell4.setText("");
                    tvCell4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                } else {
                    tvCell4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    StringBuffer mosStatus = new StringBuffer();
                    if (mosUp.equals("00")) {
                        mosStatus.append(getString(R.string.string10));
                    } else if (mosUp.equals("01")) {
                        mosStatus.append(getString(R.string.string11));
                    }
                    if (mosDown.equals("00")) {
                        mosStatus.append(getString(R.string.string12));
                    } else if (mosDown.equals("01")) {
                        mosStatus.append(getString(R.string.string13));
                    }
                    tvCell4.setText(mosStatus.toString());
                }
            } else {
                tvCell4.setText("");
                tvCell4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            String mosStatus = strings4.get(6);
            if (!TextUtils.isEmpty(mosStatus)) {
                if (mosStatus.equals("00")){
                    sbMOS.append("ON");
                }else {
                    sbMOS.append("OFF");
                }
            }else {
                sbMOS.append("OFF");
            }

            String batteryType = strings4.get(5);
            if (!TextUtils.isEmpty(batteryType)) {
                if (batteryType.equals("1")){
                    sbType.append("ON");
                }else {
                    sbType.append("OFF");
                }
            }else {
                sbType.append("OFF");
            }

            String balanped_status = strings4.get(3);
            if (!TextUtils.isEmpty(balanped_status)) {
                if (balanped_status.equals("1")){
                    sbChargedBalance.append("ON");
                }else {
                    sbChargedBalance.append("OFF");
                }
            }else {
                sbChargedBalance.append("OFF");
            }

            String breakdown_status = strings4.get(4);
            if (!TextUtils.isEmpty(breakdown_status)) {
                switch (breakdown_status){
                    case "000":
                        tvFault4.setText("");
                        tvFault4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_state_green, 0);
                        break;
                    case "001":
                        tvFault4.setText(" 通讯异常");
                        tvFault4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "010":
                        tvFault4.setText(" 电池断线");
                        tvFault4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "100":
                        tvFault4.setText(" 单电压异常");
                        tvFault4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case "101":
                        tvFault4.setText(" 充电异常");
                        tvFault4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }else {
                tvFault4.setText("");
                tvFault4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }



        // The rows are written only after all four lists are processed, because each row holds one
        // entry per channel.
        tvVoltage.setText(sbDianyaValue.toString());
        elect.setText(sbA.toString());
        tvRecharge.setText(sbChargedState.toString());
        tvMos.setText(sbMOS.toString());
        tvCellType.setText(sbType.toString());
        tvBattPa.setText(sbChargedBalance.toString());

    }

    /**
     * Cancels the Timer so no redraw is posted to views of a destroyed Activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        // Removes this instance from EasyBLE so notifications no longer reach the Activity after
        // it is destroyed.
        EasyBLE.getInstance().unregisterObserver(this);
    }
}
