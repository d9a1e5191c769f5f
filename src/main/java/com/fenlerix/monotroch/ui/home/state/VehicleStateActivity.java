/*
 * Shows a vehicle status screen: fault indicators from a VehicleStateBean, three line charts built
 * from a JSON list of VehicleBean kept in EasySP under "VehicleBean", and a grouped bar chart of
 * records fetched through the presenter. Starting values come from intent extras in initView, and
 * later values arrive as VehicleStateBean events on the main thread. Both paths write the same
 * fields and then call initDate to redraw. The upload button sends the stored list through
 * mPresenter.information, and the reply comes back in returnInformation; the recordList reply
 * comes back in returnRecordList, which feeds initBarDate. EventBus registration follows the
 * lifecycle: register in initView and onRestart, unregister in onStop.
 */
package com.fenlerix.monotroch.ui.home.state;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.RecordListBean;
import com.fenlerix.monotroch.bean.VehicleBean;
import com.fenlerix.monotroch.bean.VehicleStateBean;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.view.ChartHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleStateActivity extends BaseActivity<VehicleStatePresenter, VehicleStateModel> implements VehicleStateContract.View {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_state_date)
    TextView tvStateDate;
    @BindView(R.id.tv_state_address)
    TextView tvStateAddress;
    @BindView(R.id.iv_state_hall)
    ImageView ivStateHall;
    @BindView(R.id.iv_state_mos)
    ImageView ivStateMos;
    @BindView(R.id.tv_state_tem)
    TextView tvStateTem;
    @BindView(R.id.tv_state_voltage)
    TextView tvStateVoltage;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.line_chart_speed)
    LineChart lineChartSpeed;
    @BindView(R.id.line_chart_current)
    LineChart lineChartCurrent;
    @BindView(R.id.line_chart_tem)
    LineChart lineChartTem;
    @BindView(R.id.iv_state_tem)
    ImageView ivStateTem;
    @BindView(R.id.iv_state_voltage)
    ImageView ivStateVoltage;
    @BindView(R.id.iv_state_gyroscope)
    ImageView ivStateGyroscope;
    @BindView(R.id.tiv_state_batt)
    ImageView tivStateBatt;
    @BindView(R.id.tv_state_batt)
    TextView tvStateBatt;
    @BindView(R.id.tv_power_tem)
    TextView tvPowerTem;
    /**
     * Latest state flags; stays null when no extra or event has supplied one, and then initDate
     * leaves every indicator view as it is.
     */
    private VehicleStateBean stateBean;
    private String addressStr;
    private double tempDouble;
    /**
     * Raw voltage value; initDate shows it only when the voltage flag is 0, after passing it and
     * 10 to Utils.div.
     */
    private int voltageInt;
    /**
     * Never null: refilled from EasySP on each initDate call and sent as-is by the upload button,
     * so an upload carries whatever the last successful parse produced.
     */
    private List<VehicleBean> vehicleList = new ArrayList<>();
    private double powerTem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_state_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        topbar.setTitle(getString(R.string.state_vehicle)).setTextColor(ContextCompat.getColor(this, R.color.app_color_white));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_14172C));

        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);

        topbar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> {
            finish();
        });
        Button addRightTextButton = topbar.addRightTextButton(getString(R.string.upload_data), R.color.white);
        addRightTextButton.setMaxLines(1);
        // Width is given in dp and converted to pixels so the button has the same physical size on
        // every screen density.
        addRightTextButton.setWidth(Utils.dip2px(this, 120));
        addRightTextButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addRightTextButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        addRightTextButton.setOnClickListener(v -> {
            String token = EasySP.init(this).getString("TOKEN");
            // Without a stored token nothing is uploaded; the login screen is opened with type 1
            // instead.
            if (TextUtils.isEmpty(token)) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);

            } else {
                //上传本地记录的行车数据
                if (vehicleList != null && vehicleList.size() > 0) {
                    // The whole list goes under the single key "dto"; an empty list never reaches
                    // the presenter and only shows a toast.
                    HashMap<String, Object> weatherMap = new HashMap<>();
                    weatherMap.put("dto", vehicleList);
                    Log.e("TAG", "initView: ======map=====" + weatherMap);
                    mPresenter.information(weatherMap);
                } else {
                    ToastUitl.showShort(getString(R.string.no_data_upload));
                }


            }
        });

        //注册事件--接收车辆状态更新
        EventBus.getDefault().register(this);
        stateBean = (VehicleStateBean) getIntent().getSerializableExtra("VehicleStateBean");
        // Missing numeric extras fall back to 0, and a missing bean extra leaves stateBean null.
        tempDouble = getIntent().getDoubleExtra("tempDouble", 0.0);
        voltageInt = getIntent().getIntExtra("voltageInt", 0);
        addressStr = getIntent().getStringExtra("addressStr");
        powerTem = getIntent().getDoubleExtra("powerTem", 0.0);
        // Formats with the default locale, so 36.27 shows as "36.3", or "36,3" where a comma is
        // the decimal separator.
        String powerTemStr = String.format("%.1f", powerTem);
        tvPowerTem.setText(powerTemStr);
        // Local charts and indicators are drawn before the network request, so they do not wait on
        // its reply.
        initDate();
        Log.e("TAG", "initView: ====recordList=========");
        // The reply comes back through the presenter into returnRecordList.
        mPresenter.recordList();
    }

    @Override
    public void returnRecordList(RecordListBean data) {
        Log.e("TAG", "returnRecordList: ======getCode=====" + data.getCode());

        // Code 0 fills the bar chart. Code 5 clears the token so the next upload tap opens login.
        // Any other code only shows the server message.
        if (data.getCode() == 0) {
            initBarDate(data.getData());

        } else if (data.getCode() == 5) {
            //重新登录
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(data.getMsg());
        } else {

            ToastUitl.showShort(data.getMsg());

        }
    }


    @Override
    public void returnInformation(CommonBean data) {
        Log.e("TAG", "returnInformation: ======getCode=====" + data.getCode());

        // Same code handling as returnRecordList: 0 confirms, 5 clears the token, anything else
        // toasts the message.
        if (data.getCode() == 0) {
            ToastUitl.showShort(getString(R.string.uploaded_successfully));
        } else if (data.getCode() == 5) {
            //重新登录
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(data.getMsg());
        } else {

            ToastUitl.showShort(data.getMsg());
        }
    }

    /**
     * The presenter calls these three around each request; here they leave the screen unchanged.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Runs on the main thread so it can touch views. A null event is ignored; otherwise it
     * replaces the same fields that initView reads from extras and redraws through initDate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VehicleStateBean event) {
        Log.e("TAG", "onMessageEvent: ======event=====" );

        if (event != null) {
            stateBean = event;
            tempDouble = event.tempDouble;
            voltageInt = event.voltageInt;
            addressStr = event.addressStr;
            powerTem = event.powerTem;
            String powerTemStr = String.format("%.1f", powerTem);
            tvPowerTem.setText(powerTemStr);
            initDate();
        }

    }

    /**
     * Sets the address and today's date, rebuilds the line charts from stored JSON, then maps each
     * flag of stateBean to an icon or text. Safe to call repeatedly because the list and charts
     * are cleared before refilling.
     */
    private void initDate() {
        tvStateAddress.setText(addressStr);
        String todayMonth = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD2);
        tvStateDate.setText(todayMonth);
        String string = EasySP.init(this).getString("VehicleBean");
        if (!TextUtils.isEmpty(string)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<VehicleBean>>() {
                }.getType();
                // If parsing throws, the catch below skips the clear, so vehicleList and the
                // charts keep their previous contents.
                List<VehicleBean> list = gson.fromJson(string, listType);
                // Clearing before adding keeps repeated calls from events from stacking duplicate
                // entries.
                vehicleList.clear();
                if (list != null) {
                    vehicleList.addAll(list);
                }
                if (vehicleList != null) {
                    Log.e("TAG", "initView: =======size=======" + vehicleList.size());
                    // Old series are removed first so each ChartHelper call starts from an empty
                    // chart.
                    lineChartSpeed.clear();
                    lineChartCurrent.clear();
                    lineChartTem.clear();
                    //速度
                    ChartHelper.initTemSpeed(lineChartSpeed, 150, vehicleList, 1);
                    //电流
                    ChartHelper.initTemSpeed(lineChartCurrent, 300, vehicleList, 2);
                    //温度
                    ChartHelper.initTemSpeed(lineChartTem, 100, vehicleList, 3);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if (stateBean != null) {
            //霍尔
            if (stateBean.getHall() == 0) {
                ivStateHall.setImageResource(R.mipmap.icon_state_green);
            } else {
                ivStateHall.setImageResource(R.mipmap.icon_state_red);
            }

            //MOS管
            if (stateBean.getMos() == 0) {
                ivStateMos.setImageResource(R.mipmap.icon_state_green);
            } else {
                ivStateMos.setImageResource(R.mipmap.icon_state_red);
            }

            //陀螺仪
            if (stateBean.getGyroscope() == 0) {
                ivStateGyroscope.setImageResource(R.mipmap.icon_state_green);
            } else {
                ivStateGyroscope.setImageResource(R.mipmap.icon_state_red);
            }

            //锁车状态
            if (stateBean.getState() == 0) {
                //正常 显示图标
                tivStateBatt.setVisibility(View.VISIBLE);
                tivStateBatt.setImageResource(R.mipmap.icon_state_green);
                tvStateBatt.setVisibility(View.GONE);
            } else {
                //锁状态 显示仅带文字
                tivStateBatt.setVisibility(View.GONE);
                tvStateBatt.setVisibility(View.VISIBLE);
                tvStateBatt.setText(getString(R.string.have_lock));
            }

            //温度
            if (stateBean.getTemp() == 0) {
                ivStateTem.setVisibility(View.GONE);
                tvStateTem.setVisibility(View.VISIBLE);
                String pTem = String.format("%.1f", tempDouble);
                tvStateTem.setText(pTem);
            } else {
                ivStateTem.setImageResource(R.mipmap.icon_state_red);
                ivStateTem.setVisibility(View.VISIBLE);
                tvStateTem.setVisibility(View.VISIBLE);
                tvStateTem.setText(getString(R.string.alarm_temp_h));
            }

            //电池电压 0正常 仅显示电压
            if (stateBean.getVoltage() == 0) {
                ivStateVoltage.setVisibility(View.GONE);
                tvStateVoltage.setVisibility(View.VISIBLE);
                // The double returned by Utils.div is shown through string concatenation, so its
                // exact digits depend on that helper.
                double voltage = Utils.div(String.valueOf(voltageInt), String.valueOf(10), 1);
                tvStateVoltage.setText(voltage + "");
            } else {
                //1 过压 2 欠压 显示报警图标和报警文字
                ivStateVoltage.setImageResource(R.mipmap.icon_state_red);
                ivStateVoltage.setVisibility(View.VISIBLE);
                tvStateVoltage.setVisibility(View.VISIBLE);

                // A flag other than 0, 1 or 2 shows the red icon but leaves whatever text the view
                // already had.
                if (stateBean.getVoltage() == 1) {
                    tvStateVoltage.setText(getString(R.string.alarm_volt_h));
                } else if (stateBean.getVoltage() == 2) {
                    tvStateVoltage.setText(getString(R.string.alarm_volt_l));
                }
            }
        }

    }

    /**
     * Builds three bar series (mileage, top speed, average speed) indexed by record position and
     * groups them per record. A null list returns without touching the chart.
     */
    private void initBarDate(List<RecordListBean.DataBean> dataBeans) {

        if (dataBeans == null) {
            return;
        }
        // Reverses the caller's list in place before it is charted, so display order is the
        // opposite of the order received.
        Collections.reverse(dataBeans);
        ChartHelper.initBarChart(barChart, dataBeans);

        Log.e("TAG", "initBarDate: ======datas.size=======" + dataBeans.size());
        Log.e("TAG", "initBarDate: ======datas.toString=======" + dataBeans.toString());

        ArrayList<BarEntry> xxdailyMileageList = new ArrayList<>();
        ArrayList<BarEntry> xxdailyMaxSpeedList = new ArrayList<>();
        ArrayList<BarEntry> xxdailyAvgSpeedList = new ArrayList<>();

        for (int i = 0; i < dataBeans.size(); i++) {
            RecordListBean.DataBean dataBean = dataBeans.get(i);
            // The x value is the record index i, so record i becomes group i with its three bars.
            xxdailyMileageList.add(new BarEntry(i, dataBean.getRidingKilometers()));
            xxdailyMaxSpeedList.add(new BarEntry(i, dataBean.getTopSpeed()));
            xxdailyAvgSpeedList.add(new BarEntry(i, dataBean.getAvgSpeedPerHour()));
        }


        BarDataSet xxxdailyMileageList;
        BarDataSet xxxdailyMaxSpeedList;
        BarDataSet xxxdailyAvgSpeedList;

        // On a later call the chart's existing three datasets are reused by index 0–2 and only
        // their values are replaced; the first call creates them.
        if (barChart.getData() != null &&
                ((BarData) barChart.getData()).getDataSetCount() > 0) {

            xxxdailyMileageList = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
            xxxdailyMaxSpeedList = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(1);
            xxxdailyAvgSpeedList = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(2);

            xxxdailyMileageList.setValues(xxdailyMileageList);
            xxxdailyMaxSpeedList.setValues(xxdailyMaxSpeedList);
            xxxdailyAvgSpeedList.setValues(xxdailyAvgSpeedList);

            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // create 3 DataSets
            BarDataSet set1 = new BarDataSet(xxdailyMileageList, "Company A");
            set1.setColor(Color.rgb(23, 108, 255));

            BarDataSet set2 = new BarDataSet(xxdailyMaxSpeedList, "Company B");
            set2.setColor(Color.rgb(255, 201, 23));

            BarDataSet set3 = new BarDataSet(xxdailyAvgSpeedList, "Company C");
            set3.setColor(Color.rgb(22, 24, 45));
            // Value labels above bars are turned off for all three series.
            set1.setDrawValues(false);
            set2.setDrawValues(false);
            set3.setDrawValues(false);
            // create a data object with the data sets
            BarData data = new BarData(set1, set2, set3);
            data.setValueFormatter(new LargeValueFormatter());

            // set data
            barChart.setData(data);
        }


        // Group width here is 1.00, so with 7 records the axis maximum becomes 7.0 and each group
        // occupies one unit starting at x=0.
        float groupSpace = 0.31f; //组与组之间的距离
        float barSpace = 0.03f; //每一组中的柱子之间的距离
        float barWidth = 0.2f; //柱子的宽度
        // (0.2 + 0.03) * 3 + 0.31 = 1.00 -> interval per "group"

        barChart.getBarData().setBarWidth(barWidth);

// restrict the x-axis range
        barChart.getXAxis().setAxisMinimum(0);

// barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters

        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * dataBeans.size());

        // Moves bars into side-by-side groups starting at x=0; this relies on the bar width set
        // just above.
        barChart.groupBars(0f, groupSpace, barSpace);

        // Forces a redraw so the new values and layout appear at once.
        barChart.invalidate();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events posted while the screen is stopped are not delivered; the next event after
        // restart refreshes it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
    }
}
