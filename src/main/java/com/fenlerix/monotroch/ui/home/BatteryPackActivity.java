/*
 * Shows the live state of four battery packs: cell readings in a horizontal RecyclerView, plus
 * current, voltage, on/off states and fault text for each pack group numbered 1 to 4. The starting
 * values come from the launching Intent as four integer lists, two temperatures and string lists.
 * initView draws them once and then starts a Timer that redraws from those same fields every 3
 * seconds on the UI thread. Between redraws, onCharacteristicChanged rebuilds 24-byte frames from
 * BLE notification bytes and writes the decoded values into the lists. Most frame data therefore
 * reaches the screen on the next timer tick, while the max/min temperature texts are set as soon
 * as their frame arrives.
 */
package com.fenlerix.monotroch.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.BatteryItemAdapter;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.util.HexUtil;
import com.fenlerix.monotroch.view.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * @description 电池包
 */
public class BatteryPackActivity extends BaseActivity implements EventObserver {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_min)
    TextView tvMin;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_bat_1)
    TextView tvBat1;
    @BindView(R.id.v_view1)
    View view1;
    @BindView(R.id.tv_elect_1)
    TextView tvElect1;
    @BindView(R.id.tv_voltage_1)
    TextView tvVoltage1;
    @BindView(R.id.tv_cell_1)
    TextView tvCell1;
    @BindView(R.id.tv_mos_1)
    TextView tvMos1;
    @BindView(R.id.tv_cell_type_1)
    TextView tvCellType1;
    @BindView(R.id.tv_batt_pa_1)
    TextView tvBattPa1;
    @BindView(R.id.tv_recharge_1)
    TextView tvRecharge1;
    @BindView(R.id.tv_fault_1)
    TextView tvFault1;

    @BindView(R.id.tv_bat_2)
    TextView tvBat2;
    @BindView(R.id.v_view2)
    View view2;
    @BindView(R.id.tv_elect_2)
    TextView tvElect2;
    @BindView(R.id.tv_voltage_2)
    TextView tvVoltage2;
    @BindView(R.id.tv_cell_2)
    TextView tvCell2;
    @BindView(R.id.tv_mos_2)
    TextView tvMos2;
    @BindView(R.id.tv_cell_type_2)
    TextView tvCellType2;
    @BindView(R.id.tv_batt_pa_2)
    TextView tvBattPa2;
    @BindView(R.id.tv_recharge_2)
    TextView tvRecharge2;
    @BindView(R.id.tv_fault_2)
    TextView tvFault2;

    @BindView(R.id.tv_bat_3)
    TextView tvBat3;
    @BindView(R.id.v_view3)
    View view3;
    @BindView(R.id.tv_elect_3)
    TextView tvElect3;
    @BindView(R.id.tv_voltage_3)
    TextView tvVoltage3;
    @BindView(R.id.tv_cell_3)
    TextView tvCell3;
    @BindView(R.id.tv_mos_3)
    TextView tvMos3;
    @BindView(R.id.tv_cell_type_3)
    TextView tvCellType3;
    @BindView(R.id.tv_batt_pa_3)
    TextView tvBattPa3;
    @BindView(R.id.tv_recharge_3)
    TextView tvRecharge3;
    @BindView(R.id.tv_fault_3)
    TextView tvFault3;

    @BindView(R.id.tv_bat_4)
    TextView tvBat4;
    @BindView(R.id.tv_elect_4)
    TextView tvElect4;
    @BindView(R.id.tv_voltage_4)
    TextView tvVoltage4;
    @BindView(R.id.tv_cell_4)
    TextView tvCell4;
    @BindView(R.id.tv_mos_4)
    TextView tvMos4;
    @BindView(R.id.tv_cell_type_4)
    TextView tvCellType4;
    @BindView(R.id.tv_batt_pa_4)
    TextView tvBattPa4;
    @BindView(R.id.tv_recharge_4)
    TextView tvRecharge4;
    @BindView(R.id.tv_fault_4)
    TextView tvFault4;

    /**
     * Created in initView before setView runs. It receives the row list and max count from
     * setView, and the RecyclerView width once layout has measured it.
     */
    private BatteryItemAdapter itemAdapter;
    /**
     * Readings for pack group 1, first taken from the Intent. onCharacteristicChanged overwrites
     * slots 8·g to 8·g+7 for frame group g = 0..5, so the list must hold at least 48 entries or
     * set() throws IndexOutOfBoundsException.
     */
    private List<Integer> list1;
    private List<Integer> list2;
    private List<Integer> list3;
    private List<Integer> list4;
    /**
     * Header row 1..48, rebuilt on every setView call and always placed first in all, so the
     * adapter gets the slot numbers ahead of the pack rows.
     */
    private List<Integer> list;
    /**
     * Ten status fields per pack, as written by onCharacteristicChanged: 0 raw current, 1 raw
     * voltage, 2 one bit, 3 working bit, 4 three-bit fault code, 5 cell-type bit, 6 MOS bits, 7
     * high-temperature bits, 8 low-temperature bits, 9 charge bits. A non-null list needs at least
     * ten entries, because updateView reads up to index 9.
     */
    private List<String> strings1;
    private List<String> strings2;
    private List<String> strings3;
    private List<String> strings4;
    private List<String> strings5;
    /**
     * Hex text carried across BLE notifications. A frame split over two notifications is only
     * complete once both halves have been appended here.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Rows handed to the adapter: the 1..48 header first, then only the pack lists that hold a
     * positive value. The list is cleared and rebuilt in each setView.
     */
    private List<List<Integer>> all = new ArrayList<>();
    /**
     * Shown in tvMax/tvMin. Set from the Intent (default 0), then by group 24 or group 0..3 frames
     * from source 1.
     */
    private int maxTem;
    private int minTem;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_pack;
    }

    /**
     * The order matters: itemAdapter must exist before setView, which calls setMaxNum and
     * refreshAdapter on it. The Intent fields must be read before setView and updateView use them,
     * and timer() comes last so the first scheduled redraw follows the initial one.
     */
    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topbar.setTitle(getString(R.string.battery_pack)).setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_14172C));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        // The left arrow only closes the screen; onDestroy then stops the timer and the BLE
        // observer.
        topbar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // From here on, notifications call onCharacteristicChanged. The registration is undone in
        // onDestroy.
        EasyBLE.getInstance().registerObserver(this);
        // getIntegerArrayListExtra returns null when the extra is absent, and setView calls
        // stream() on each list. All four extras must therefore be present and non-empty.
        list1 = getIntent().getIntegerArrayListExtra("list1");
        list2 = getIntent().getIntegerArrayListExtra("list2");
        list3 = getIntent().getIntegerArrayListExtra("list3");
        list4 = getIntent().getIntegerArrayListExtra("list4");
        // Both default to 0 when the extra is missing, so the labels then show "0".
        maxTem = getIntent().getIntExtra("maxTem", 0);
        minTem = getIntent().getIntExtra("minTem", 0);
        // These may be null. updateView skips any group whose list is null, and the frame handler
        // writes into them only when a matching frame arrives.
        strings1 = getIntent().getStringArrayListExtra("strings1");
        strings2 = getIntent().getStringArrayListExtra("strings2");
        strings3 = getIntent().getStringArrayListExtra("strings3");
        strings4 = getIntent().getStringArrayListExtra("strings4");
        strings5 = getIntent().getStringArrayListExtra("strings5");
        // Turning off nested scrolling keeps this horizontal list from taking part in an enclosing
        // scroll parent's nested scroll.
        recycler1.setNestedScrollingEnabled(false);
        tvMax.setText(String.format("%s", maxTem));
        tvMin.setText(String.format("%s", minTem));
        itemAdapter = new BatteryItemAdapter(this, R.layout.battery_line_item, 991);
        // Before the first layout pass the RecyclerView width is 0. Waiting for a global layout
        // gives a real width for the adapter.
        recycler1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the width is sent once and not again on
                // every later layout pass.
                recycler1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                recycler1.getMeasuredWidth();
                int widt = recycler1.getWidth();
                itemAdapter.setWidth(widt);
            }
        });
        // Horizontal, with reverseLayout false, so rows scroll sideways starting at the left.
        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycler1.setLayoutManager(manager1);
        recycler1.setAdapter(itemAdapter);
        setView();
        updateView();
        timer();
    }

    /**
     * Rebuilds the rows and visibility from list1..list4 on each call, from initView and every
     * timer tick. Each list's maximum decides whether its group is shown, and the longest run of
     * leading non-zero values sets the adapter's max count.
     */
    private void setView() {
        all.clear();
        // max() on an empty stream yields an empty OptionalInt, and getAsInt then throws
        // NoSuchElementException. Each list must therefore hold at least one value.
        int asInt = list1.stream().mapToInt(Integer::intValue).max().getAsInt();
        int asInt2 = list2.stream().mapToInt(Integer::intValue).max().getAsInt();
        int asInt3 = list3.stream().mapToInt(Integer::intValue).max().getAsInt();
        int asInt4 = list4.stream().mapToInt(Integer::intValue).max().getAsInt();

        // A fresh list is built each time rather than reusing the old one, since all is cleared
        // and rebuilt around it.
        list = new ArrayList<>();
        int max1 = 0;
        int max2 = 0;
        int max3 = 0;
        int max4 = 0;
        // 48 matches the six frame groups × 8 slots that onCharacteristicChanged fills (indexes
        // 0..47).
        for (int i = 0; i < 48; i++) {
            list.add(i + 1);
        }
        all.add(list);
        // A group is shown only when some value is above zero. A list of all zeros (or all
        // negatives) is left out of all and its title and divider are hidden.
        if (asInt > 0) {
            all.add(list1);
            tvBat1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            // max1 counts leading non-zero entries and stops at the first 0. For example, [3300,
            // 3310, 0, 3320] gives max1 = 2; the value after the zero is still in the row but does
            // not raise the count.
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i) == 0) {
                    break;
                } else {
                    max1 = i + 1;
                }
            }
        } else {
            tvBat1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        if (asInt2 > 0) {
            all.add(list2);
            tvBat2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i) == 0) {
                    break;
                } else {
                    max2 = i + 1;
                }
            }
        } else {
            tvBat2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        if (asInt3 > 0) {
            all.add(list3);
            tvBat3.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i) == 0) {
                    break;
                } else {
                    max3 = i + 1;
                }
            }
        } else {
            tvBat3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }
        // Group 4 has no divider view, so only its title is shown or hidden.
        if (asInt4 > 0) {
            all.add(list4);
            tvBat4.setVisibility(View.VISIBLE);
            for (int i = 0; i < list4.size(); i++) {
                if (list4.get(i) == 0) {
                    break;
                } else {
                    max4 = i + 1;
                }
            }
        } else {
            tvBat4.setVisibility(View.GONE);
        }
        // The largest leading count across the four groups. For example, max1 = 16 and max2 = 24
        // give 24. A hidden group keeps its count at 0, so it never raises the result.
        int max = Math.max(Math.max(max1, max2), Math.max(max3, max4));
        // The max count is passed before the rows, so the adapter already has it when
        // refreshAdapter hands over the new data.
        itemAdapter.setMaxNum(max);
        itemAdapter.refreshAdapter(all);
    }

    /**
     * Copies the ten string fields of each non-null group into its TextViews on each call. A null
     * group leaves its views as they were. The four blocks differ only in the fault code's empty
     * case and in switch versus if-chain.
     */
    private void updateView() {
        if (strings1 != null) {
            // Index 1 holds the raw voltage as decimal text (vol from the frame). An empty value
            // leaves the previous text in place.
            String voltage = strings1.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                // The raw text and "10" go to Utils.div with 1 as the last argument. Voltage is
                // shown without a unit, while current below gets an "A" suffix.
                String string = String.valueOf(Utils.div(voltage, "10", 1));
                tvVoltage1.setText(string);
            }
            String current = strings1.get(0); //电流
            if (!TextUtils.isEmpty(current)) {
                String string = String.valueOf(Utils.div(current, "10", 1));
                tvElect1.setText(string + "A");
            }
            // Index 9 holds the two charge bits (string positions 14 and 15). Only "11" shows ON;
            // "00", "01", "10" and empty all show OFF.
            String chargeString = strings1.get(9);
            if (!TextUtils.isEmpty(chargeString) && chargeString.equals("11")) {
                tvRecharge1.setText("ON");
            } else {
                tvRecharge1.setText("OFF");
            }
            // Low uses bits 12–13 and high uses bits 10–11. Text is written only when both values
            // are non-empty.
            String lowTemp = strings1.get(8);
            String highTemp = strings1.get(7);
            if (!TextUtils.isEmpty(lowTemp) && !TextUtils.isEmpty(highTemp)) {
                // "11" on both sides shows a green dot. Any other pair switches to dark text built
                // from the two sides.
                if (lowTemp.equals("11") && highTemp.equals("11")) {
                    tvCell1.setText("●");
                    tvCell1.setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    tvCell1.setTextColor(getResources().getColor(R.color.black_16182D));
                    StringBuilder sb = new StringBuilder();
                    // Each side adds its own resource string for "00" or "10" and adds nothing for
                    // "01" or "11". For example, low "00" with high "10" shows string10 followed
                    // by string13, while low "11" with high "01" shows empty text.
                    if (lowTemp.equals("00")) {
                        sb.append(getString(R.string.string10));
                    } else if (lowTemp.equals("10")) {
                        sb.append(getString(R.string.string11));
                    }
                    if (highTemp.equals("00")) {
                        sb.append(getString(R.string.string12));
                    } else if (highTemp.equals("10")) {
                        sb.append(getString(R.string.string13));
                    }
                    tvCell1.setText(sb.toString());
                }
            } else {
                // Besides clearing the text, any compound drawables are removed from all four
                // sides.
                tvCell1.setText("");
                tvCell1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Unlike the other switches, the MOS field shows ON only for "00". "01", "10" and "11"
            // all show OFF.
            String mos = strings1.get(6);
            if (!TextUtils.isEmpty(mos) && mos.equals("00")) {
                tvMos1.setText("ON");
            } else {
                tvMos1.setText("OFF");
            }
            // The cell-type and working fields are single bits, so only "1" shows ON.
            String cellType = strings1.get(5);
            if (!TextUtils.isEmpty(cellType) && cellType.equals("1")) {
                tvCellType1.setText("ON");
            } else {
                tvCellType1.setText("OFF");
            }
            String packWorking = strings1.get(3);
            if (!TextUtils.isEmpty(packWorking) && packWorking.equals("1")) {
                tvBattPa1.setText("ON");
            } else {
                tvBattPa1.setText("OFF");
            }
            // Three bits in the order written from string positions 4, 5 and 6. "000" and any
            // unlisted code (110, 111) show a green dot. 001, 010, 011, 100 and 101 each show
            // their own resource string in dark text.
            String faultCode = strings1.get(4);
            if (!TextUtils.isEmpty(faultCode)) {
                switch (faultCode) {
                    case "000":
                        tvFault1.setText("●");
                        tvFault1.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                    case "001":
                        tvFault1.setText(getString(R.string.string16));
                        tvFault1.setTextColor(getResources().getColor(R.color.black_16182D));
                        break;
                    case "010":
                        tvFault1.setText(getString(R.string.string15));
                        tvFault1.setTextColor(getResources().getColor(R.color.black_16182D));
                        break;
                    case "011":
                        tvFault1.setText(getString(R.string.电流异常));
                        tvFault1.setTextColor(getResources().getColor(R.color.black_16182D));
                        break;
                    case "100":
                        tvFault1.setText(getString(R.string.string14));
                        tvFault1.setTextColor(getResources().getColor(R.color.black_16182D));
                        break;
                    case "101":
                        tvFault1.setText(getString(R.string.string17));
                        tvFault1.setTextColor(getResources().getColor(R.color.black_16182D));
                        break;
                    default:
                        tvFault1.setText("●");
                        tvFault1.setTextColor(getResources().getColor(R.color.color_green));
                        break;
                }
            } else {
                tvFault1.setText("●");
                tvFault1.setTextColor(getResources().getColor(R.color.color_green));
            }
        }
        // Same rules as group 1. The fault code is matched by an if-chain with the same
        // code-to-string mapping.
        if (strings2 != null) {
            String voltage = strings2.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                String string = String.valueOf(Utils.div(voltage, "10", 1));
                tvVoltage2.setText(string);
            }

            String current = strings2.get(0); //电流
            if (!TextUtils.isEmpty(current)) {
                String string = String.valueOf(Utils.div(current, "10", 1));
                tvElect2.setText(string + "A");
            }
            String chargeString = strings2.get(9);
            if (!TextUtils.isEmpty(chargeString) && chargeString.equals("11")) {
                tvRecharge2.setText("ON");
            } else {
                tvRecharge2.setText("OFF");
            }
            String lowTemp = strings2.get(8);
            String highTemp = strings2.get(7);
            if (!TextUtils.isEmpty(lowTemp) && !TextUtils.isEmpty(highTemp)) {
                if (lowTemp.equals("11") && highTemp.equals("11")) {
                    tvCell2.setText("●");
                    tvCell2.setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    tvCell2.setTextColor(getResources().getColor(R.color.black_16182D));
                    StringBuffer sb = new StringBuffer();
                    if (lowTemp.equals("00")) {
                        sb.append(getString(R.string.string10));
                    } else if (lowTemp.equals("10")) {
                        sb.append(getString(R.string.string11));
                    }
                    if (highTemp.equals("00")) {
                        sb.append(getString(R.string.string12));
                    } else if (highTemp.equals("10")) {
                        sb.append(getString(R.string.string13));
                    }
                    tvCell2.setText(sb.toString());
                }
            } else {
                tvCell2.setText("");
                tvCell2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            String mos = strings2.get(6);
            if (!TextUtils.isEmpty(mos) && mos.equals("00")) {
                tvMos2.setText("ON");
            } else {
                tvMos2.setText("OFF");
            }
            String cellType = strings2.get(5);
            if (!TextUtils.isEmpty(cellType) && cellType.equals("1")) {
                tvCellType2.setText("ON");
            } else {
                tvCellType2.setText("OFF");
            }
            String packWorking = strings2.get(3);
            if (!TextUtils.isEmpty(packWorking) && packWorking.equals("1")) {
                tvBattPa2.setText("ON");
            } else {
                tvBattPa2.setText("OFF");
            }
            // Same mapping as group 1. An empty code again shows the green dot.
            String faultCode = strings2.get(4);
            if (!TextUtils.isEmpty(faultCode)) {
                if (faultCode.equals("000")) {
                    tvFault2.setText("●");
                    tvFault2.setTextColor(getResources().getColor(R.color.color_green));
                } else if (faultCode.equals("100")) {
                    tvFault2.setText(getString(R.string.string14));
                    tvFault2.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("010")) {
                    tvFault2.setText(getString(R.string.string15));
                    tvFault2.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("001")) {
                    tvFault2.setText(getString(R.string.string16));
                    tvFault2.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("101")) {
                    tvFault2.setText(getString(R.string.string17));
                    tvFault2.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("011")) {
                    tvFault2.setText(getString(R.string.电流异常));
                    tvFault2.setTextColor(getResources().getColor(R.color.black_16182D));
                } else {
                    tvFault2.setText("●");
                    tvFault2.setTextColor(getResources().getColor(R.color.color_green));
                }
            } else {
                tvFault2.setText("●");
                tvFault2.setTextColor(getResources().getColor(R.color.color_green));
            }
        }
        // Same rules as group 1, except an empty fault code clears the text instead of showing the
        // green dot.
        if (strings3 != null) {
            String voltage = strings3.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                String string = String.valueOf(Utils.div(voltage, "10", 1));
                tvVoltage3.setText(string);
            }
            String current = strings3.get(0); //电流
            if (!TextUtils.isEmpty(current)) {
                String string = String.valueOf(Utils.div(current, "10", 1));
                tvElect3.setText(string + "A");
            }
            String chargeString = strings3.get(9);
            if (!TextUtils.isEmpty(chargeString) && chargeString.equals("11")) {
                tvRecharge3.setText("ON");
            } else {
                tvRecharge3.setText("OFF");
            }
            String lowTemp = strings3.get(8);
            String highTemp = strings3.get(7);
            if (!TextUtils.isEmpty(lowTemp) && !TextUtils.isEmpty(highTemp)) {
                if (lowTemp.equals("11") && highTemp.equals("11")) {
                    tvCell3.setText("●");
                    tvCell3.setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    tvCell3.setTextColor(getResources().getColor(R.color.black_16182D));
                    StringBuffer sb = new StringBuffer();
                    if (lowTemp.equals("00")) {
                        sb.append(getString(R.string.string10));
                    } else if (lowTemp.equals("10")) {
                        sb.append(getString(R.string.string11));
                    }
                    if (highTemp.equals("00")) {
                        sb.append(getString(R.string.string12));
                    } else if (highTemp.equals("10")) {
                        sb.append(getString(R.string.string13));
                    }
                    tvCell3.setText(sb.toString());
                }
            } else {
                tvCell3.setText("");
                tvCell3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            String mos = strings3.get(6);
            if (!TextUtils.isEmpty(mos) && mos.equals("00")) {
                tvMos3.setText("ON");
            } else {
                tvMos3.setText("OFF");
            }
            String cellType = strings3.get(5);
            if (!TextUtils.isEmpty(cellType) && cellType.equals("1")) {
                tvCellType3.setText("ON");
            } else {
                tvCellType3.setText("OFF");
            }
            String packWorking = strings3.get(3);
            if (!TextUtils.isEmpty(packWorking) && packWorking.equals("1")) {
                tvBattPa3.setText("ON");
            } else {
                tvBattPa3.setText("OFF");
            }
            String faultCode = strings3.get(4);
            if (!TextUtils.isEmpty(faultCode)) {
                if (faultCode.equals("000")) {
                    tvFault3.setText("●");
                    tvFault3.setTextColor(getResources().getColor(R.color.color_green));
                } else if (faultCode.equals("100")) {
                    tvFault3.setText(getString(R.string.string14));
                    tvFault3.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("010")) {
                    tvFault3.setText(getString(R.string.string15));
                    tvFault3.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("001")) {
                    tvFault3.setText(getString(R.string.string16));
                    tvFault3.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("101")) {
                    tvFault3.setText(getString(R.string.string17));
                    tvFault3.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("011")) {
                    tvFault3.setText(getString(R.string.电流异常));
                    tvFault3.setTextColor(getResources().getColor(R.color.black_16182D));
                } else {
                    tvFault3.setText("●");
                    tvFault3.setTextColor(getResources().getColor(R.color.color_green));
                }
            } else {
                tvFault3.setText("");
                tvFault3.setTextColor(getResources().getColor(R.color.black_16182D));
            }
        }
        // Same rules as group 3, including the cleared text for an empty fault code.
        if (strings4 != null) {
            String voltage = strings4.get(1);
            if (!TextUtils.isEmpty(voltage)) {
                String string = String.valueOf(Utils.div(voltage, "10", 1));
                tvVoltage4.setText(string);
            }
            String current = strings4.get(0); //电流
            if (!TextUtils.isEmpty(current)) {
                String string = String.valueOf(Utils.div(current, "10", 1));
                tvElect4.setText(string + "A");
            }
            String chargeString = strings4.get(9);
            if (!TextUtils.isEmpty(chargeString) && chargeString.equals("11")) {
                tvRecharge4.setText("ON");
            } else {
                tvRecharge4.setText("OFF");
            }
            String lowTemp = strings4.get(8);
            String highTemp = strings4.get(7);
            if (!TextUtils.isEmpty(lowTemp) && !TextUtils.isEmpty(highTemp)) {
                if (lowTemp.equals("11") && highTemp.equals("11")) {
                    tvCell4.setText("●");
                    tvCell4.setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    tvCell4.setTextColor(getResources().getColor(R.color.black_16182D));
                    StringBuffer sb = new StringBuffer();
                    if (lowTemp.equals("00")) {
                        sb.append(getString(R.string.string10));
                    } else if (lowTemp.equals("10")) {
                        sb.append(getString(R.string.string11));
                    }
                    if (highTemp.equals("00")) {
                        sb.append(getString(R.string.string12));
                    } else if (highTemp.equals("10")) {
                        sb.append(getString(R.string.string13));
                    }
                    tvCell4.setText(sb.toString());
                }
            } else {
                tvCell4.setText("");
                tvCell4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            String mos = strings4.get(6);
            if (!TextUtils.isEmpty(mos) && mos.equals("00")) {
                tvMos4.setText("ON");
            } else {
                tvMos4.setText("OFF");
            }
            String cellType = strings4.get(5);
            if (!TextUtils.isEmpty(cellType) && cellType.equals("1")) {
                tvCellType4.setText("ON");
            } else {
                tvCellType4.setText("OFF");
            }
            String packWorking = strings4.get(3);
            if (!TextUtils.isEmpty(packWorking) && packWorking.equals("1")) {
                tvBattPa4.setText("ON");
            } else {
                tvBattPa4.setText("OFF");
            }
            String faultCode = strings4.get(4);
            if (!TextUtils.isEmpty(faultCode)) {
                if (faultCode.equals("000")) {
                    tvFault4.setText("●");
                    tvFault4.setTextColor(getResources().getColor(R.color.color_green));
                } else if (faultCode.equals("100")) {
                    tvFault4.setText(getString(R.string.string14));
                    tvFault4.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("010")) {
                    tvFault4.setText(getString(R.string.string15));
                    tvFault4.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("001")) {
                    tvFault4.setText(getString(R.string.string16));
                    tvFault4.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("101")) {
                    tvFault4.setText(getString(R.string.string17));
                    tvFault4.setTextColor(getResources().getColor(R.color.black_16182D));
                } else if (faultCode.equals("011")) {
                    tvFault4.setText(getString(R.string.电流异常));
                    tvFault4.setTextColor(getResources().getColor(R.color.black_16182D));
                } else {
                    tvFault4.setText("●");
                    tvFault4.setTextColor(getResources().getColor(R.color.color_green));
                }
            } else {
                tvFault4.setText("");
                tvFault4.setTextColor(getResources().getColor(R.color.black_16182D));
            }
        }
    }

    /**
     * Set only by timer() and cleared in timer() and onDestroy.
     */
    private Timer timer;

    /**
     * Redraws from the shared fields every 3 seconds, first 3 seconds after the call. Frame data
     * written by onCharacteristicChanged therefore shows up at most one period later.
     */
    private void timer() {
        // Any earlier Timer is cancelled first, so a second call never leaves two timers redrawing
        // at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // java.util.Timer runs the task on its own background thread, with 3000 ms both as the
        // first delay and as the period.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // setView and updateView touch views, so they are handed to
                // ThreadUtil.runOnUIThread instead of running on the timer thread.
                ThreadUtil.runOnUIThread(() -> {
                    setView();
                    updateView();
                });
            }
        }, 3000, 3000);
    }

    /**
     * Appends each notification as hex text, then scans the buffered bytes for 24-byte frames.
     * Each frame is written into the lists or string lists chosen by byte 19 (group) and byte 18
     * (source). A partial frame at the tail is kept for the next notification.
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] values) {
        // If hex formatting fails, the exception is only printed and this notification adds
        // nothing. Any earlier buffered text is still scanned below.
        try {
            mStringBuilder.append(HexUtil.formatHexString(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 48 hex characters are 24 bytes, the size of one frame, so shorter buffers cannot hold a
        // frame and wait for more data.
        if (mStringBuilder.length() >= 48) {
            // Every two hex characters become one byte. For example, "55aa" gives 0x55 and (byte)
            // 0xAA, which is -86. The buffer is taken to have an even length.
            byte[] data = new byte[mStringBuilder.length() / 2];
            int index = 0;
            for (int i = 0; i < mStringBuilder.length(); i++) {
                if (i % 2 == 0) {
                    data[index] = (byte) Integer.parseInt(mStringBuilder.substring(i, i + 2), 16);
                    index++;
                }
            }
            int del = 0;
            for (int i = 0; i < data.length; i++) {
                // A frame is 24 bytes with 0x55, 0xAA at the start and four 0x5A bytes at offsets
                // 20 to 23. The i + 24 <= length check runs before any offset read, so no index
                // goes past the end. 0xaa is cast to byte because Java bytes are signed; 0x55 and
                // 0x5a are below 0x80 and compare directly.
                if (data[i] == 0x55 && i + 24 <= data.length
                        && data[i + 1] == (byte) 0xaa
                        && data[i + 23] == 0x5a
                        && data[i + 22] == 0x5a
                        && data[i + 21] == 0x5a
                        && data[i + 20] == 0x5a) {
                    // The bounds check above already guarantees i + 23 < data.length, so every
                    // copy in this loop stays within data.
                    byte[] sendData = new byte[24];
                    for (int j = 0; j < sendData.length; j++) {
                        try {
                            sendData[j] = data[i + j];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Byte 19 picks the group: 24 carries only temperatures, and 0..5 each carry
                    // eight 16-bit values. Byte 18 picks the source: 1 is status, while 2, 3, 5
                    // and 6 are list1 to list4.
                    if (sendData[19] == 24) {
                        if (sendData[18] == 1) {
                            // Both temperatures go to tvMax/tvMin at once, without waiting for the
                            // timer.
                            maxTem = HexUtil.byteArrayToInt(new byte[]{sendData[10], sendData[11]});
                            minTem = HexUtil.byteArrayToInt(new byte[]{sendData[12], sendData[13]});
                            tvMax.setText(maxTem + "");
                            tvMin.setText(minTem + "");
                        }
                    } else if (sendData[19] == 0) {
                        // Eight values are read from byte pairs 2–3 up to 16–17, each passed to
                        // Utils.getShort with the odd byte first. The seventh pair (14–15) is
                        // named vol and is stored in slot 6 of a list or as the voltage field.
                        int num00 = Utils.getShort(sendData[3], sendData[2]);
                        int num01 = Utils.getShort(sendData[5], sendData[4]);
                        int num02 = Utils.getShort(sendData[7], sendData[6]);
                        int num03 = Utils.getShort(sendData[9], sendData[8]);
                        int num04 = Utils.getShort(sendData[11], sendData[10]);
                        int num05 = Utils.getShort(sendData[13], sendData[12]);
                        int vol = Utils.getShort(sendData[15], sendData[14]);
                        int num07 = Utils.getShort(sendData[17], sendData[16]);
                        // Source 1 in group 0 updates strings1 and also sets the temperatures from
                        // the fifth and sixth values. setView and updateView show these on the
                        // next tick; unlike group 24, this branch does not set tvMax/tvMin here.
                        if (sendData[18] == 1) {
                            maxTem = num04;
                            minTem = num05;
                            // The last value becomes a 16-character bit string, reversed so that
                            // the last character of HexUtil.toBinary's output ends up at index 0.
                            // The indexes 0..15 used below rely on that length.
                            String s = HexUtil.toBinary(num07, 16);
                            String str = TextUtils.getReverse(s, 0, s.length()).toString();
                            // Current comes from bytes 8 and 9 in that order through
                            // HexUtil.byteArrayToInt, not through getShort as the other values do.
                            int temp = HexUtil.byteArrayToInt(new byte[]{sendData[8], sendData[9]});
                            strings1.set(0, temp + "");
                            strings1.set(1, vol + "");  //电压
                            strings1.set(2, String.valueOf(str.charAt(0))); //电池包号
                            strings1.set(3, String.valueOf(str.charAt(3))); //电池包是否工作
                            // The fault code is three characters from positions 4, 5 and 6,
                            // matched in updateView against codes such as "010".
                            strings1.set(4, str.charAt(4) + "" + str.charAt(5) + str.charAt(6));
                            strings1.set(5, String.valueOf(str.charAt(7)));  //电芯类型
                            strings1.set(6, str.charAt(8) + "" + str.charAt(9));  //mos状态
                            strings1.set(7, str.charAt(10) + "" + str.charAt(11));  //电芯高温
                            strings1.set(8, str.charAt(12) + "" + str.charAt(13));  //电芯低温
                            strings1.set(9, str.charAt(14) + "" + str.charAt(15));  //充电状态   11：充电
                        } else if (sendData[18] == 2) {
                            // Group 0 fills slots 0..7. Each later group g fills 8·g..8·g+7. For
                            // example, group 3 from source 5 writes list3[24..31].
                            list1.set(0, num00);
                            list1.set(1, num01);
                            list1.set(2, num02);
                            list1.set(3, num03);
                            list1.set(4, num04);
                            list1.set(5, num05);
                            list1.set(6, vol);
                            list1.set(7, num07);
                        } else if (sendData[18] == 3) {
                            list2.set(0, num00);
                            list2.set(1, num01);
                            list2.set(2, num02);
                            list2.set(3, num03);
                            list2.set(4, num04);
                            list2.set(5, num05);
                            list2.set(6, vol);
                            list2.set(7, num07);
                        } else if (sendData[18] == 5) {
                            list3.set(0, num00);
                            list3.set(1, num01);
                            list3.set(2, num02);
                            list3.set(3, num03);
                            list3.set(4, num04);
                            list3.set(5, num05);
                            list3.set(6, vol);
                            list3.set(7, num07);
                        } else if (sendData[18] == 6) {
                            list4.set(0, num00);
                            list4.set(1, num01);
                            list4.set(2, num02);
                            list4.set(3, num03);
                            list4.set(4, num04);
                            list4.set(5, num05);
                            list4.set(6, vol);
                            list4.set(7, num07);
                        }
                    } else if (sendData[19] == 1) {
                        // Group 1 decodes the same eight values. Its source-1 frames update
                        // strings2 and its list frames fill slots 8..15.
                        int num00 = Utils.getShort(sendData[3], sendData[2]);
                        int num01 = Utils.getShort(sendData[5], sendData[4]);
                        int num02 = Utils.getShort(sendData[7], sendData[6]);
                        int num03 = Utils.getShort(sendData[9], sendData[8]);
                        int num04 = Utils.getShort(sendData[11], sendData[10]);
                        int num05 = Utils.getShort(sendData[13], sendData[12]);
                        int vol = Utils.getShort(sendData[15], sendData[14]);
                        int num07 = Utils.getShort(sendData[17], sendData[16]);
                        // In groups 1 to 3 the source-1 temperatures use byteArrayToInt on bytes
                        // 10–11 and 12–13 in that order, instead of the getShort values used in
                        // group 0.
                        if (sendData[18] == 1) {
                            maxTem = HexUtil.byteArrayToInt(new byte[]{sendData[10], sendData[11]});
                            minTem = HexUtil.byteArrayToInt(new byte[]{sendData[12], sendData[13]});
                            String s = HexUtil.toBinary(num07, 16);
                            String str = TextUtils.getReverse(s, 0, s.length()).toString();
                            int temp = HexUtil.byteArrayToInt(new byte[]{sendData[8], sendData[9]});

                            strings2.set(0, temp + "");//电流
                            strings2.set(1, vol + "");  //电压
                            strings2.set(2, String.valueOf(str.charAt(0))); //电池包号
                            strings2.set(3, String.valueOf(str.charAt(3))); //电池包是否工作
                            strings2.set(4, str.charAt(4) + "" + str.charAt(5) + str.charAt(6));
                            strings2.set(5, String.valueOf(str.charAt(7)));  //电芯类型
                            strings2.set(6, str.charAt(8) + "" + str.charAt(9));  //mos状态
                            strings2.set(7, str.charAt(10) + "" + str.charAt(11));  //电芯高温
                            strings2.set(8, str.charAt(12) + "" + str.charAt(13));  //电芯低温
                            strings2.set(9, str.charAt(14) + "" + str.charAt(15));  //充电状态   11：充电
                        } else if (sendData[18] == 2) {
                            list1.set(8, num00);
                            list1.set(9, num01);
                            list1.set(10, num02);
                            list1.set(11, num03);
                            list1.set(12, num04);
                            list1.set(13, num05);
                            list1.set(14, vol);
                            list1.set(15, num07);
                        } else if (sendData[18] == 3) {
                            list2.set(8, num00);
                            list2.set(9, num01);
                            list2.set(10, num02);
                            list2.set(11, num03);
                            list2.set(12, num04);
                            list2.set(13, num05);
                            list2.set(14, vol);
                            list2.set(15, num07);
                        } else if (sendData[18] == 5) {
                            list3.set(8, num00);
                            list3.set(9, num01);
                            list3.set(10, num02);
                            list3.set(11, num03);
                            list3.set(12, num04);
                            list3.set(13, num05);
                            list3.set(14, vol);
                            list3.set(15, num07);
                        } else if (sendData[18] == 6) {
                            list4.set(8, num00);
                            list4.set(9, num01);
                            list4.set(10, num02);
                            list4.set(11, num03);
                            list4.set(12, num04);
                            list4.set(13, num05);
                            list4.set(14, vol);
                            list4.set(15, num07);
                        }
                    } else if (sendData[19] == 2) {
                        // Group 2: source 1 updates strings3, and the list frames fill slots
                        // 16..23.
                        int num00 = Utils.getShort(sendData[3], sendData[2]);
                        int num01 = Utils.getShort(sendData[5], sendData[4]);
                        int num02 = Utils.getShort(sendData[7], sendData[6]);
                        int num03 = Utils.getShort(sendData[9], sendData[8]);
                        int num04 = Utils.getShort(sendData[11], sendData[10]);
                        int num05 = Utils.getShort(sendData[13], sendData[12]);
                        int vol = Utils.getShort(sendData[15], sendData[14]);
                        int num07 = Utils.getShort(sendData[17], sendData[16]);
                        if (sendData[18] == 1) {
                            maxTem = HexUtil.byteArrayToInt(new byte[]{sendData[10], sendData[11]});
                            minTem = HexUtil.byteArrayToInt(new byte[]{sendData[12], sendData[13]});
                            String s = HexUtil.toBinary(num07, 16);
                            String str = TextUtils.getReverse(s, 0, s.length()).toString();
                            int temp = HexUtil.byteArrayToInt(new byte[]{sendData[8], sendData[9]});

                            strings3.set(0, temp + "");  //电流
                            strings3.set(1, vol + "");  //电压
                            strings3.set(2, String.valueOf(str.charAt(0))); //电池包号
                            strings3.set(3, String.valueOf(str.charAt(3))); //电池包是否工作
                            strings3.set(4, str.charAt(4) + "" + str.charAt(5) + str.charAt(6));
                            strings3.set(5, String.valueOf(str.charAt(7)));  //电芯类型
                            strings3.set(6, str.charAt(8) + "" + str.charAt(9));  //mos状态
                            strings3.set(7, str.charAt(10) + "" + str.charAt(11));  //电芯高温
                            strings3.set(8, str.charAt(12) + "" + str.charAt(13));  //电芯低温
                            strings3.set(9, str.charAt(14) + "" + str.charAt(15));  //充电状态   11：充电
                        } else if (sendData[18] == 2) {
                            list1.set(16, num00);
                            list1.set(17, num01);
                            list1.set(18, num02);
                            list1.set(19, num03);
                            list1.set(20, num04);
                            list1.set(21, num05);
                            list1.set(22, vol);
                            list1.set(23, num07);
                        } else if (sendData[18] == 3) {
                            list2.set(16, num00);
                            list2.set(17, num01);
                            list2.set(18, num02);
                            list2.set(19, num03);
                            list2.set(20, num04);
                            list2.set(21, num05);
                            list2.set(22, vol);
                            list2.set(23, num07);
                        } else if (sendData[18] == 5) {
                            list3.set(16, num00);
                            list3.set(17, num01);
                            list3.set(18, num02);
                            list3.set(19, num03);
                            list3.set(20, num04);
                            list3.set(21, num05);
                            list3.set(22, vol);
                            list3.set(23, num07);
                        } else if (sendData[18] == 6) {
                            list4.set(16, num00);
                            list4.set(17, num01);
                            list4.set(18, num02);
                            list4.set(19, num03);
                            list4.set(20, num04);
                            list4.set(21, num05);
                            list4.set(22, vol);
                            list4.set(23, num07);
                        }
                    } else if (sendData[19] == 3) {
                        // Group 3: source 1 updates strings4, and the list frames fill slots
                        // 24..31.
                        int num00 = Utils.getShort(sendData[3], sendData[2]);
                        int num01 = Utils.getShort(sendData[5], sendData[4]);
                        int num02 = Utils.getShort(sendData[7], sendData[6]);
                        int num03 = Utils.getShort(sendData[9], sendData[8]);
                        int num04 = Utils.getShort(sendData[11], sendData[10]);
                        int num05 = Utils.getShort(sendData[13], sendData[12]);
                        int vol = Utils.getShort(sendData[15], sendData[14]);
                        int num07 = Utils.getShort(sendData[17], sendData[16]);
                        if (sendData[18] == 1) {
                            maxTem = HexUtil.byteArrayToInt(new byte[]{sendData[10], sendData[11]});
                            minTem = HexUtil.byteArrayToInt(new byte[]{sendData[12], sendData[13]});
                            String s = HexUtil.toBinary(num07, 16);
                            String str = TextUtils.getReverse(s, 0, s.length()).toString();
                            int temp = HexUtil.byteArrayToInt(new byte[]{sendData[8], sendData[9]});


                            strings4.set(0, temp + "");  //电流
                            strings4.set(1, vol + "");  //电压
                            strings4.set(2, String.valueOf(str.charAt(0))); //电池包号
                            strings4.set(3, String.valueOf(str.charAt(3))); //电池包是否工作
                            // The character concatenation here produces the same three-character
                            // fault code as the other groups.
                            strings4.set(4, String.valueOf(str.charAt(4)) + String.valueOf(str.charAt(5) + String.valueOf(str.charAt(6))));
                            strings4.set(5, String.valueOf(str.charAt(7)));  //电芯类型
                            strings4.set(6, String.valueOf(str.charAt(8)) + String.valueOf(str.charAt(9)));  //mos状态
                            strings4.set(7, String.valueOf(str.charAt(10)) + String.valueOf(str.charAt(11)));  //电芯高温
                            strings4.set(8, String.valueOf(str.charAt(12)) + String.valueOf(str.charAt(13)));  //电芯低温
                            strings4.set(9, String.valueOf(str.charAt(14)) + String.valueOf(str.charAt(15)));  //充电状态   11：充电

                        } else if (sendData[18] == 2) {
                            list1.set(24, num00);
                            list1.set(25, num01);
                            list1.set(26, num02);
                            list1.set(27, num03);
                            list1.set(28, num04);
                            list1.set(29, num05);
                            list1.set(30, vol);
                            list1.set(31, num07);
                        } else if (sendData[18] == 3) {
                            list2.set(24, num00);
                            list2.set(25, num01);
                            list2.set(26, num02);
                            list2.set(27, num03);
                            list2.set(28, num04);
                            list2.set(29, num05);
                            list2.set(30, vol);
                            list2.set(31, num07);
                        } else if (sendData[18] == 5) {
                            list3.set(24, num00);
                            list3.set(25, num01);
                            list3.set(26, num02);
                            list3.set(27, num03);
                            list3.set(28, num04);
                            list3.set(29, num05);
                            list3.set(30, vol);
                            list3.set(31, num07);
                        } else if (sendData[18] == 6) {
                            list4.set(24, num00);
                            list4.set(25, num01);
                            list4.set(26, num02);
                            list4.set(27, num03);
                            list4.set(28, num04);
                            list4.set(29, num05);
                            list4.set(30, vol);
                            list4.set(31, num07);
                        }
                    } else if (sendData[19] == 4) {
                        // Groups 4 and 5 have no source-1 branch, so only list slots 32..39 and
                        // 40..47 are written. A source-1 frame in these groups is passed over.
                        int num00 = Utils.getShort(sendData[3], sendData[2]);
                        int num01 = Utils.getShort(sendData[5], sendData[4]);
                        int num02 = Utils.getShort(sendData[7], sendData[6]);
                        int num03 = Utils.getShort(sendData[9], sendData[8]);
                        int num04 = Utils.getShort(sendData[11], sendData[10]);
                        int num05 = Utils.getShort(sendData[13], sendData[12]);
                        int vol = Utils.getShort(sendData[15], sendData[14]);
                        int num07 = Utils.getShort(sendData[17], sendData[16]);
                        if (sendData[18] == 2) {
                            list1.set(32, num00);
                            list1.set(33, num01);
                            list1.set(34, num02);
                            list1.set(35, num03);
                            list1.set(36, num04);
                            list1.set(37, num05);
                            list1.set(38, vol);
                            list1.set(39, num07);
                        } else if (sendData[18] == 3) {
                            list2.set(32, num00);
                            list2.set(33, num01);
                            list2.set(34, num02);
                            list2.set(35, num03);
                            list2.set(36, num04);
                            list2.set(37, num05);
                            list2.set(38, vol);
                            list2.set(39, num07);
                        } else if (sendData[18] == 5) {
                            list3.set(32, num00);
                            list3.set(33, num01);
                            list3.set(34, num02);
                            list3.set(35, num03);
                            list3.set(36, num04);
                            list3.set(37, num05);
                            list3.set(38, vol);
                            list3.set(39, num07);
                        } else if (sendData[18] == 6) {
                            list4.set(32, num00);
                            list4.set(33, num01);
                            list4.set(34, num02);
                            list4.set(35, num03);
                            list4.set(36, num04);
                            list4.set(37, num05);
                            list4.set(38, vol);
                            list4.set(39, num07);
                        }
                    } else if (sendData[19] == 5) {
                        // The last group fills slots 40..47, the end of the 48 slots that
                        // setView's header row numbers.
                        int num00 = Utils.getShort(sendData[3], sendData[2]);
                        int num01 = Utils.getShort(sendData[5], sendData[4]);
                        int num02 = Utils.getShort(sendData[7], sendData[6]);
                        int num03 = Utils.getShort(sendData[9], sendData[8]);
                        int num04 = Utils.getShort(sendData[11], sendData[10]);
                        int num05 = Utils.getShort(sendData[13], sendData[12]);
                        int vol = Utils.getShort(sendData[15], sendData[14]);
                        int num07 = Utils.getShort(sendData[17], sendData[16]);
                        if (sendData[18] == 2) {
                            list1.set(40, num00);
                            list1.set(41, num01);
                            list1.set(42, num02);
                            list1.set(43, num03);
                            list1.set(44, num04);
                            list1.set(45, num05);
                            list1.set(46, vol);
                            list1.set(47, num07);
                        } else if (sendData[18] == 3) {
                            list2.set(40, num00);
                            list2.set(41, num01);
                            list2.set(42, num02);
                            list2.set(43, num03);
                            list2.set(44, num04);
                            list2.set(45, num05);
                            list2.set(46, vol);
                            list2.set(47, num07);
                        } else if (sendData[18] == 5) {
                            list3.set(40, num00);
                            list3.set(41, num01);
                            list3.set(42, num02);
                            list3.set(43, num03);
                            list3.set(44, num04);
                            list3.set(45, num05);
                            list3.set(46, vol);
                            list3.set(47, num07);
                        } else if (sendData[18] == 6) {
                            list4.set(40, num00);
                            list4.set(41, num01);
                            list4.set(42, num02);
                            list4.set(43, num03);
                            list4.set(44, num04);
                            list4.set(45, num05);
                            list4.set(46, vol);
                            list4.set(47, num07);
                        }
                    } else {
                        // A matched frame whose group byte fits no branch sets del to 48
                        // characters, and only once the buffer has grown past 1000 characters.
                        if (mStringBuilder.length() > 1000) {
                            del = 48;
                        }
                    }

                }
            }
            // Everything before the last 23 bytes has been scanned and is dropped; those 23 may
            // start a frame that the next notification completes.
            mStringBuilder.delete(0, Math.max(del, (data.length - 23) * 2));
        }
    }

    /**
     * super.onDestroy() runs first. Then the timer is stopped so no more redraws are queued for
     * this finished screen, and the observer registered in initView is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // After this no notification reaches onCharacteristicChanged, so the lists stop changing.
        EasyBLE.getInstance().unregisterObserver(this);
    }
}
