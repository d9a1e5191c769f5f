package com.fenlerix.monotroch.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.util.ToastUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.otaliastudios.cameraview.CameraView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.DevicelistAdapter;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.TextUtil;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.Item;
import com.fenlerix.monotroch.bean.LoginBean;
import com.fenlerix.monotroch.bean.VehicleBean;
import com.fenlerix.monotroch.bean.VehicleStateBean;
import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.ConnectionConfiguration;
import com.fenlerix.monotroch.ble.Device;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.Request;
import com.fenlerix.monotroch.ble.RequestBuilderFactory;
import com.fenlerix.monotroch.ble.RequestType;
import com.fenlerix.monotroch.ble.WriteCharacteristicBuilder;
import com.fenlerix.monotroch.ble.WriteOptions;
import com.fenlerix.monotroch.ble.callback.ScanListener;
import com.fenlerix.monotroch.ble.util.HexUtil;
import com.fenlerix.monotroch.mediaprojection.NotificationHelper;
import com.fenlerix.monotroch.mediaprojection.interfaces.MediaProjectionNotificationEngine;
import com.fenlerix.monotroch.mediaprojection.interfaces.MediaRecorderCallback;
import com.fenlerix.monotroch.mediaprojection.utils.MediaProjectionHelper;
import com.fenlerix.monotroch.ui.home.state.VehicleStateActivity;
import com.fenlerix.monotroch.ui.trajectory.TrajectoryFragment;
import com.fenlerix.monotroch.view.CompoundIconTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * @desc 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View, EventObserver {
    /**
     * ButterKnife binds the views below from fragment_home. Most of them are rewritten from
     * onCharacteristicChanged on every matching frame and reset by disConnectBleState, so a view
     * used in both places has to be kept consistent in both.
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_mode)
    CompoundIconTextView tvMode;
    @BindView(R.id.ibtn_set)
    ImageButton ibtnSet;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.linear_camera)
    LinearLayout linearCamera;
    @BindView(R.id.linear_video)
    LinearLayout linearVideo;
    @BindView(R.id.linear_ight)
    LinearLayout linearIght;
    @BindView(R.id.linear_whistle)
    LinearLayout linearWhistle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_estimate)
    TextView tvEstimate;
    @BindView(R.id.tv_power)
    TextView tvPower;
    /**
     * Large speed readout. initView gives it a custom italic typeface and picks its text size from
     * the screen proportion, and each riding frame overwrites it with the integer speed.
     */
    @BindView(R.id.dashboardView)
    TextView dashboardView;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_electricity_display)
    TextView tvElectricityDisplay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relative_topbar)
    RelativeLayout relativeTopbar;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.ralative)
    RelativeLayout ralative;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.relative_device)
    FrameLayout relative_device;
    /**
     * Mode badge. The by[18] == 4 branch of a riding frame sets its colours, background and text
     * from the mode field (0, 1 or 2); any other mode value leaves it unchanged.
     */
    @BindView(R.id.IconTextView)
    CompoundIconTextView IconTextView;
    /**
     * Horn button label. The whistle click highlights it, and a delayed Runnable switches it back
     * to its idle look one second later.
     */
    @BindView(R.id.IconTextView1)
    CompoundIconTextView IconTextView1;
    /**
     * Light button label. Its look follows lightMode: after a frame for most device types, or
     * right after the click for device type 8, where the app cycles the mode itself.
     */
    @BindView(R.id.IconTextView2)
    CompoundIconTextView IconTextView2;
    @BindView(R.id.IconTextView3)
    CompoundIconTextView IconTextView3;
    /**
     * Video button label. goVedio highlights it while the camera preview is open, and
     * doServiceStop(0), onFail and disConnectBleState return it to the idle colours.
     */
    @BindView(R.id.IconTextView4)
    CompoundIconTextView IconTextView4;
    @BindView(R.id.v_view)
    View vView;
    /**
     * Blinking marker shown while screen recording runs. startAnimation fades it in a loop and
     * stopAnimation hides it.
     */
    @BindView(R.id.iv_twinkle)
    ImageView ivTwinkle;
    /**
     * Camera preview used for riding video. goVedio shows it, and it is hidden and closed on
     * disconnect, on service stop with ret 0, on recorder failure and in onStop.
     */
    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.v_view44)
    View vView44;
    @BindView(R.id.v_view33)
    View vView33;
    @BindView(R.id.v_view22)
    View vView22;
    @BindView(R.id.v_view11)
    View vView11;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_the_mileage)
    TextView tvTheMileage;
    @BindView(R.id.tv_maximum_velocity)
    TextView tvMaximumVelocity;
    @BindView(R.id.tv_cycling_time)
    TextView tvCyclingTime;
    @BindView(R.id.tv_highest_speed)
    TextView tvHighestSpeed;
    @BindView(R.id.tv_average_speed)
    TextView tvAverageSpeed;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.ibtn_bottom)
    ImageButton ibtnBottom;
    @BindView(R.id.linear_btn)
    LinearLayout linearBtn;
    @BindView(R.id.relative_top_layout)
    RelativeLayout relativeTopLayout;
    @BindView(R.id.ibtn_state)
    ImageButton ibtnState;
    @BindView(R.id.tv_electric_quantity)
    TextView tvElectricQuantity;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_dump_energy)
    TextView tvDumpEnergy;
    @BindView(R.id.tv_2temperature)
    TextView tv2temperature;
    @BindView(R.id.tv_altitude)
    TextView tvAltitude;
    @BindView(R.id.tv_total_distance)
    TextView tvTotalDistance;
    @BindView(R.id.tv_current_display)
    TextView tvCurrentDisplay;
    @BindView(R.id.tv_current_mileage)
    TextView tvCurrentMileage;
    /**
     * Alarm line. It holds the comma-joined alarm names from the by[18] == 4 frame, or a single
     * fault name from the by[18] == 1 frame, and is hidden whenever the alarm text comes out
     * empty.
     */
    @BindView(R.id.tv_home_fault)
    TextView tvHomeFault;

    /**
     * Used only to ask whether the GPS provider is enabled. showPermission restarts the scan
     * differently depending on that answer.
     */
    private LocationManager locationManager;

    /**
     * vibrator runs the high-power alarm and vibratorT runs the speed-reminder alarm. Each is
     * cancelled and set to null before it is replaced, when its condition clears, on disconnect
     * and in onDestroyView.
     */
    private Vibrator vibrator, vibratorT;
    /**
     * Consecutive-frame counters for those two alarms. Only the transition from 0 starts a
     * vibration, so a condition that lasts for many frames does not restart it on every frame.
     */
    private int count = 0, countT = 0;

    /**
     * Connection parameters passed to each EasyBLE.connect call. initView sets them once: 4 s
     * connect timeout, 1 s request timeout, at most 2 reconnect tries and no auto-reconnect.
     */
    private ConnectionConfiguration config; //连接参数
    /**
     * The active Connection, set by connectBle or looked up again in onResume. setNotifi and
     * sendData return early while it is null.
     */
    private Connection connect;
    /**
     * switchTimer repeats the 3 s snapshot task from timer(). timer is the 10 s connect watchdog
     * started from a device-list click and cancelled once notifications are on.
     */
    private Timer switchTimer, timer;
    /**
     * Mileage reading from the first riding frame after (re)baselining. Session distance is
     * currentMileage minus this value, and it is also passed to the settings screen.
     */
    int firstCurrentMileage;
    /**
     * False until a baseline is taken. It is cleared on disconnect, and also when a reading drops
     * below the baseline, so that the next frame takes a new baseline.
     */
    boolean firstCurrentMileageFlag;
    /**
     * Set when the user cancels the enable-Bluetooth request (request code 120), so showPermission
     * does not ask again. Tapping search or the dialog's positive button clears it.
     */
    private boolean refuseBle;

    private BaseCircleDialog baseCircleDialog;
    private QMUITipDialog tipDialog;
    private RxPermissions rxPermissions;
    /**
     * Raw 16-bit value from by[6..7] of the by[18] == 7 riding frame. It is passed to
     * VehicleStateActivity and copied into the EventBus snapshot.
     */
    private double powerTem;
    /**
     * Device type taken from by[16..17] of the by[18] == 4 frame. It chooses how the light button
     * behaves: 8 cycles lightMode locally, 0xCD sends one of four commands, and any other value
     * sends one of three.
     */
    private short devideType;
    /**
     * Current light mode. For device type 8 only the click handler changes it; for other types it
     * is copied from by[15] of each by[18] == 4 frame.
     */
    private byte lightMode;
    /**
     * Speed that triggers the reminder vibration, read from EasySP key remind_speed_num in
     * onResume. 0 turns the reminder off, because the check requires speed_num != 0.
     */
    private int speed_num;//提醒速度

    /**
     * History of per-frame VehicleBean samples. It is capped at about 2000 entries, persisted as
     * JSON under VehicleBean by timer() and onPause, and restored in initView. It is locked on
     * itself because timer() copies it on a Timer thread while frames append to it.
     */
    private final List<VehicleBean> vehicleList = new ArrayList<>();
    /**
     * A TrajectoryFragment found among the activity's fragments in initView. When present, riding
     * frames forward top speed, current speed, remaining range and mileage to it.
     */
    private TrajectoryFragment trajeFragment;
    private double tempDouble;//温度
    /**
     * voltageInt comes from diagnostic or riding info frames. Unit_type 1 selects imperial labels
     * and conversions, any other value metric. mode holds the top three bits of a 16-bit word.
     * isLock counts consecutive frames with the lock bit set.
     */
    private int voltageInt, Unit_type, mode, isLock = 0;
    /**
     * maxSpeed is the session top speed in the units shown on the dashboard. maxTem and minTem are
     * passed to the settings screen. type remembers the last brightness level set by the
     * high-power alarm toggle.
     */
    private int maxSpeed, maxTem, minTem, type = 0;
    /**
     * mileTotalTime is the length in ms of the current moving stretch, totalTime is the sum of
     * finished stretches, and updateTime is when the last distance upload was sent, which limits
     * uploads to one per minute.
     */
    private long mileTotalTime, totalTime, updateTime;//骑行总时长
    /**
     * A single object reused for every snapshot. The by[18] == 4 frame sets its alarm flags,
     * timer() sets its readings and posts it to EventBus, and ibtnState passes it in a Bundle.
     */
    private final VehicleStateBean stateBean = new VehicleStateBean();

    /**
     * Diagnostic arrays of 48 slots each, 8 slots from each of 6 pages. A diagnostic frame with
     * page index p = by[19] (0..5) writes slots p*8 to p*8+7; for example page 2 with by[18] == 3
     * fills ints2[16..23]. They are cleared on disconnect.
     */
    private final int ints1[] = new int[48];
    private final int ints2[] = new int[48];
    private final int ints3[] = new int[48];
    private final int ints4[] = new int[48];
    /**
     * One 10-slot info array per diagnostic page 0..5 (info1 for page 0 up to info6 for page 5),
     * filled from by[18] == 1 diagnostic frames. Slots 0 and 1 hold numbers as text and slots 2..9
     * hold bit groups of the fault word.
     */
    private final String info1[] = new String[10];
    private final String info2[] = new String[10];
    private final String info3[] = new String[10];
    private final String info4[] = new String[10];
    private final String info5[] = new String[10];
    private final String info6[] = new String[10];

    /**
     * Set from outside through setAddress. addressStr goes into the snapshot and the state screen;
     * cityStr goes to CameraActivity.
     */
    private String addressStr, cityStr;
    /**
     * timeInt is the riding time in whole seconds. mileageInt is the session distance. updateMile
     * is the distance already accepted by returnUpdate. updateMile2 is the session distance not
     * yet accepted.
     */
    private int timeInt, mileageInt, updateMile, updateMile2;
    /**
     * Set to now when notifications come on and on every frame with speed <= 0, so mileTotalTime
     * measures only the current moving stretch.
     */
    private long lastTime;//计算骑行时长的起点
    /**
     * True after the first stop frame of a pause has folded mileTotalTime into totalTime. It keeps
     * later stop frames from adding the same stretch again; the next moving frame clears it.
     */
    boolean isFirst;//是否第一次计算时间
    /**
     * Connected in initView and disconnected in onDestroyView. Recorded files are announced
     * through a broadcast in doMediaRecorderStart instead.
     */
    private MediaScannerConnection mMediaScanner;
    private LocationClient locationClient;
    /**
     * Last average speed text (two decimals, km/h based). It is sent to CameraActivity.
     */
    private String averageInt;//平均速度
    /**
     * Created on the thread that runs initView. The horn button uses it to schedule its one-second
     * reset of the icon.
     */
    private Handler handler;
    /**
     * Screen metrics. goVedio uses them as the camera's maximum snapshot size.
     */
    private DisplayMetrics dm;

    /**
     * Factory with no arguments; the fragment gets all its state in initView and onResume.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Hands this view and the model to the presenter. After that, mPresenter.update calls are
     * possible, which the distance upload in initView and in riding frames depends on.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Stores the location strings only while the view is bound (linearVideo set by ButterKnife). A
     * call before binding or after it is cleared is dropped.
     */
    public void setAddress(String address, String cityStr) {
        if (linearVideo != null) {
            this.addressStr = address;
            this.cityStr = cityStr;
        }
    }

    /**
     * Builds the whole screen and starts the BLE machinery. It offsets the top bar, wires the
     * settings and state buttons, loads the saved history, registers the BLE observer and scan
     * listener, sets up the device list, asks for permissions (which starts scanning) and re-sends
     * any distance left from the previous run.
     */
    @Override
    protected void initView() {
        // Places the top bar below the status bar. If the reported status bar height is 0, it uses
        // 32 dp as the margin; the bar itself is always 32 dp high.
        int heights = QMUIDisplayHelper.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (heights == 0) {
            heights = QMUIDisplayHelper.dp2px(getActivity(), 32);
        }
        rl.setMargins(0, heights, 0, 0);
        rl.height = QMUIDisplayHelper.dp2px(getActivity(), 32);
        relativeTopbar.setLayoutParams(rl);
        //设置
        ibtnSet.setOnClickListener(view -> {
            // Bundles cannot carry int[] and String[] as list extras here, so the arrays are boxed
            // into lists and cast to ArrayList. The settings screen then receives the diagnostic
            // pages in their current state, including zeros and nulls for pages that have not
            // arrived.
            List<Integer> l1 = Arrays.stream(ints1).boxed().collect(Collectors.toList());
            List<Integer> l2 = Arrays.stream(ints2).boxed().collect(Collectors.toList());
            List<Integer> l3 = Arrays.stream(ints3).boxed().collect(Collectors.toList());
            List<Integer> l4 = Arrays.stream(ints4).boxed().collect(Collectors.toList());
            List<String> s1 = Arrays.stream(info1).collect(Collectors.toList());
            List<String> s2 = Arrays.stream(info2).collect(Collectors.toList());
            List<String> s3 = Arrays.stream(info3).collect(Collectors.toList());
            List<String> s4 = Arrays.stream(info4).collect(Collectors.toList());
            List<String> s5 = Arrays.stream(info5).collect(Collectors.toList());
            List<String> s6 = Arrays.stream(info6).collect(Collectors.toList());

            // Keys list1..list4 match ints1..ints4 and strings1..strings6 match info1..info6.
            // mode, the mileage baseline and the two temperature limits come from the most recent
            // frames.
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            bundle.putInt("firstCurrentMileage", firstCurrentMileage);
            bundle.putIntegerArrayList("list1", (ArrayList<Integer>) l1);
            bundle.putIntegerArrayList("list2", (ArrayList<Integer>) l2);
            bundle.putIntegerArrayList("list3", (ArrayList<Integer>) l3);
            bundle.putIntegerArrayList("list4", (ArrayList<Integer>) l4);
            bundle.putStringArrayList("strings1", (ArrayList<String>) s1);
            bundle.putStringArrayList("strings2", (ArrayList<String>) s2);
            bundle.putStringArrayList("strings3", (ArrayList<String>) s3);
            bundle.putStringArrayList("strings4", (ArrayList<String>) s4);
            bundle.putStringArrayList("strings5", (ArrayList<String>) s5);
            bundle.putStringArrayList("strings6", (ArrayList<String>) s6);
            bundle.putInt("maxTem", maxTem);
            bundle.putInt("minTem", minTem);
            startActivity(HomeSettingActivity.class, bundle);
        });
        //跳转测试页面
        ibtnState.setOnClickListener(view -> {
            // Opening the state screen also starts the repeating snapshot task, so the values it
            // shows can keep updating through EventBus while it is open.
            timer();
            Bundle bundle = new Bundle();
            bundle.putInt("voltageInt", voltageInt);
            bundle.putDouble("tempDouble", tempDouble);
            bundle.putDouble("powerTem", powerTem);
            bundle.putString("addressStr", addressStr);
            bundle.putSerializable("VehicleStateBean", stateBean);
            startActivity(VehicleStateActivity.class, bundle);
        });
        // Screens with a height-to-width proportion up to 2.0 get a 420 speed digit size, taller
        // screens 480.
        double proportion = Utils.getScreenProportion(getContext());
        if (proportion <= 2.0) {
            dashboardView.setTextSize(420);
        } else {
            dashboardView.setTextSize(480);
        }
        // The Handler is bound to this thread's looper, so the horn reset posted later runs on the
        // UI thread.
        handler = new Handler();

        // One RxPermissions instance serves the BLE, camera and video permission requests.
        rxPermissions = new RxPermissions(getActivity());
        // The one-minute upload throttle starts from view creation, so the first distance upload
        // from frames can happen no sooner than 60 s later.
        updateTime = System.currentTimeMillis();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // initLocation and initData must run before any recording or location use: the first
        // starts the location client and the second installs the recording notification.
        mMediaScanner = new MediaScannerConnection(getActivity(), null);
        mMediaScanner.connect();
        dm = getResources().getDisplayMetrics();
        initLocation();
        initData();
        // The configuration is stored in config and used by every connectBle call; changing it
        // here changes all later connections.
        config = new ConnectionConfiguration();
        config.setConnectTimeoutMillis(4000);       //设置连接超时
        config.setRequestTimeoutMillis(1000);       //设置请求超时
        config.setTryReconnectMaxTimes(2);          //设置尝试重连最大次数
        // Auto-reconnect stays off. A dropped link goes through the DISCONNECTED case in
        // onConnectionStateChanged, which restarts scanning, and the scan listener reconnects to
        // the saved address.
        config.setAutoReconnect(false);
        EasyBLE.getInstance().setLogEnabled(false);
        // Registering this observer routes connection, notification and characteristic callbacks
        // to this fragment; onDestroyView unregisters it first.
        EasyBLE.getInstance().registerObserver(this);
        EasyBLE.getInstance().addScanListener(scanListener);//注册搜索回调
        //设置字体
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/boto.OTF");
        // The same asset font is used for the speed, the range estimate and the unit label.
        dashboardView.setTypeface(type, Typeface.ITALIC);
        tvEstimate.setTypeface(type, Typeface.ITALIC);
        tvUnit.setTypeface(type, Typeface.ITALIC);
        // Restores the sample history saved by timer() or onPause. A parse failure is caught and
        // logged, and the list then starts empty.
        String vehicleBean = EasySP.init(getActivity()).getString("VehicleBean");
        if (!TextUtils.isEmpty(vehicleBean)) {
            try {
                Gson gson = new Gson();
                List<VehicleBean> list = gson.fromJson(vehicleBean, new TypeToken<List<VehicleBean>>() {
                }.getType());
                if (list != null) {
                    vehicleList.clear();
                    vehicleList.addAll(list);
                    Log.e("TAG", "initView: =======vehicleList=======" + vehicleList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unit_type still has its field value here; onResume reads the stored unit, and riding
        // frames set the label again on every frame.
        if (Unit_type == 1) {//英制
            tvUnit.setText("mph");
        } else {//公制
            tvUnit.setText("km/h");
        }

        //里程单位
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        // Keeps the last TrajectoryFragment found in the activity's fragment manager. If none is
        // attached, trajeFragment stays null and all updates to it are skipped.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof TrajectoryFragment) {
                    trajeFragment = (TrajectoryFragment) fragment;
                }
            }
        }

        //剩余电量
        tvElectricQuantity.setText(TextUtil.changTVsize("60%"));
        // Placeholder readings until the first riding frame replaces them.
        tvTemperature.setText(TextUtil.changTVsize("20℃"));
        // Loading dialog shown from a device-list click until notifications come on or the 10 s
        // watchdog dismisses it.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.home_conn))
                .create();

        //列表适配器
        devicelistAdapter = new DevicelistAdapter(getActivity());
        // Each scanned wheel becomes a row, and tapping a row starts a connection attempt.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(devicelistAdapter);
        devicelistAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<Device>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, Device itemData, Object extraTag) {
                Log.e("TAG", "onItemClick: >>>>>>>>>>>>>>>>>");
                // Utils.isFastClick drops repeated taps, so a double tap does not start two
                // connects.
                if (Utils.isFastClick()) {
                    return;
                }
                // Shows progress and starts a 10 s watchdog. onNotificationChanged cancels the
                // watchdog on success; otherwise it fires on the UI thread and dismisses the
                // dialog.
                tipDialog.show();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Any earlier watchdog is cancelled first, so only the latest tap's timer can
                // dismiss the dialog.
                timer = new Timer();
                // The task captures this Timer in a local, so it cancels the Timer it was
                // scheduled on even if the field has since been replaced.
                final Timer current = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // cancel() here belongs to the enclosing TimerTask, so the task
                                // stops itself; its Timer thread ends too.
                                cancel();
                                current.cancel();
                                timer = null;
                                if (tipDialog != null) {
                                    tipDialog.dismiss();
                                }
                            }
                        });
                    }
                }, 10000);
                // Scanning is stopped before connecting; the DISCONNECTED case or showPermission
                // restarts it.
                EasyBLE.getInstance().stopScan();
                String address = itemData.getAddress();
                connectBle(address);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, Device itemData, Object extraTag) {

            }
        });
        // Requests the BLE and location permissions. Its callback enables Bluetooth or starts the
        // scan, so the device list begins filling from here.
        showPermission();

        // Distance saved by onDestroyView that was not accepted before the last run ended. It is
        // re-sent once with zero riding time and top speed, and only when a TOKEN is stored.
        int updateMile = EasySP.init(getActivity()).getInt("updateMile");
        String username = EasySP.init(MonApplication.getContext()).getString("TOKEN");
        if (!TextUtils.isEmpty(username)) {
            String nickName = EasySP.init(getActivity()).getString("nickName");
            Log.e("TAG", "initView: >>>>>>>>>>>>>>>>>>>>" + nickName);
            if (!TextUtils.isEmpty(nickName)) {
                tvNickname.setText(nickName);
            }
            // This local shadows the updateMile field, which stays 0 here. returnUpdate removes
            // the stored value when the response code is 0.
            if (updateMile > 0 && !TextUtils.isEmpty(username)) {
                //更新数据
                HashMap<String, Object> info = new HashMap<>();
                info.put("distance", updateMile);//骑行距离
                info.put("ridingTimeVal", 0);//骑行时长
                info.put("topSpeedVal", 0);//最高速度
                mPresenter.update(info);
            }
        }

        // Only writes a log line; it changes no state.
        String binary = HexUtil.toBinary(665, 16);
        Log.e("TAG", "initView: =======binaryReverse======" + TextUtils.getReverse(binary, 0, binary.length()).toString());
    }

    //默认3秒回传下车辆状态
    private void timer() {
        // Cancels any running snapshot task and starts a new one: after 3 s, and every 3 s after
        // that, it saves the sample history and posts the current readings through EventBus.
        // disConnectBleState and onDestroyView stop it.
        if (switchTimer != null) {
            switchTimer.cancel();
            switchTimer = null;
        }
        switchTimer = new Timer();
        switchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. The list is copied while holding its lock, so a frame
                // appending on another thread cannot change it during serialization.
                if (vehicleList != null) {
                    Gson gson = new Gson();
                    List<VehicleBean> vehicplist = new ArrayList<>();
                    synchronized (vehicleList) {
                        vehicplist.addAll(vehicleList);
                    }
                    String json = gson.toJson(vehicplist);
                    // Overwrites the same EasySP key that initView reads and onPause writes, so
                    // the latest of the three writes wins.
                    EasySP.init(getActivity()).putString("VehicleBean", json);
                }

                // The same stateBean instance is reused, so alarm flags set by the by[18] == 4
                // frame are posted together with these readings.
                stateBean.tempDouble = tempDouble;
                stateBean.voltageInt = voltageInt;
                stateBean.addressStr = addressStr;
                stateBean.powerTem = powerTem;

                EventBus.getDefault().post(stateBean);
            }
        }, 3000, 3000);
    }

    /**
     * Picks the permission set by API level. Above Android 11 it asks for BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT plus location; otherwise BLUETOOTH_ADMIN plus location. The callback then
     * decides whether to ask for Bluetooth to be turned on or to start scanning.
     */
    private void showPermission() {
        String[] permission = {};
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permission = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permission = new String[]{Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        // With several permissions, RxPermissions.request emits a single Boolean that is true only
        // if all are granted. Here that value is only logged, and the Bluetooth and scan steps run
        // either way.
        rxPermissions
                .request(permission)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        Log.e("TAG", "call: =======aBoolean======" + granted);
                        // Nothing happens until EasyBLE has been initialized.
                        if (EasyBLE.getInstance().isInitialized()) {
                            if (!EasyBLE.getInstance().isBluetoothOn()) {
                                Log.e("TAG", "call: =======refuseBle======" + refuseBle);
                                // Asks to turn Bluetooth on with request code 120 unless the user
                                // already refused. onActivityResult sets refuseBle when that
                                // request is cancelled.
                                if (!refuseBle) {
                                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enabler, 120);
                                }
                            } else {
                                // With GPS off, any scan is stopped and restarted; a scan that
                                // cannot run then reports through onScanError, which opens the
                                // location dialogs. With GPS on, a scan starts only if none is
                                // running.
                                boolean gpsEnabled = false;
                                if (locationManager != null) {
                                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                }
                                boolean scanning = EasyBLE.getInstance().isScanning();
                                if (!gpsEnabled) {
                                    EasyBLE.getInstance().stopScan();
                                    EasyBLE.getInstance().startScan();
                                    return;
                                }
                                if (!scanning) {
                                    EasyBLE.getInstance().startScan();
                                }
                            }
                        }
                    }
                });
    }


    //搜索回调
    private final ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {

        }

        @Override
        public void onScanStop() {

        }

        @Override
        public void onScanResult(Device device, boolean connectedByOthers) {
            // Adds each new wheel to the device list and reconnects automatically to the wheel
            // whose address was saved after the last successful connection.
            String address = device.getAddress();
            String name = device.getName();
            // Only devices whose name contains one of the two brand strings are listed; unnamed
            // devices are skipped.
            if (!TextUtils.isEmpty(name) && (name.contains("GotWay") || name.contains("BEGODE"))) {
                List<Device> dataList = devicelistAdapter.getDataList();
                if (dataList != null) {
                    // Deduplicates by address, since a device can be reported many times during
                    // one scan.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (devicelistAdapter.getDataList().get(i).getAddress().equals(address)) {
                            return;
                        }
                    }
                }
                //默认用户没有操作连接时，自动连接用户上次连接的轮子
                String sp = EasySP.init(getActivity()).getString("address");
                // The shared one-element list carries the device to addData, which appends it at
                // the end of the current list.
                list.clear();
                list.add(device);
                devicelistAdapter.addData(dataList.size(), list);
                // The address under key address is saved by onNotificationChanged. A match
                // connects immediately, without waiting for a tap.
                if (address.equals(sp)) {//说明是前一次连接的轮子
                    connectBle(address);
                }
            }
        }

        @Override
        public void onScanError(int errorCode, String errorMsg) {
            // Error code 0 opens the dialog in type 1, which checks location permission; code 1
            // opens it in type 2, which goes straight to the location settings; code 2 only logs.
            // Other codes are ignored.
            switch (errorCode) {
                case 0:
                    showPermissionDialog(getString(R.string.lack_location), getString(R.string.focus_que), 1);
                    break;
                case 1:
                    showPermissionDialog(getString(R.string.add_location), getString(R.string.home_open), 2);
                    break;
                case 2:
                    Log.e("TAG", "onScanError: 搜索失败");
                    break;
            }
        }
    };

    @Override
    public void onBluetoothAdapterStateChanged(int state) {
        // 10 and 12 are BluetoothAdapter.STATE_OFF and STATE_ON. Turning off resets the session
        // state; turning on restarts the scan.
        if (10 == state) {//关闭
            EasyBLE.getInstance().stopScan();
            disConnectBleState();
        } else if (12 == state) {//已开启
            EasyBLE.getInstance().stopScan();
            EasyBLE.getInstance().startScan();
        }
    }

    /**
     * Keeps at most one link by dropping every existing connection before connecting. The returned
     * Connection is kept in connect for setNotifi and sendData.
     */
    private void connectBle(String address) {
        EasyBLE.getInstance().disconnectAllConnections();
        connect = EasyBLE.getInstance().connect(address, config);
    }


    @Override
    @Observe
    public void onConnectionStateChanged(Device device) {
        // CONNECTING and SCANNING_FOR_RECONNECTION only log. DISCONNECTED resets the screen and
        // resumes scanning. SERVICE_DISCOVERED starts enabling notifications, which is the step
        // that makes data flow.
        switch (device.getConnectionState()) {
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在连接");
                break;
            // The scan restarts only while Bluetooth is on; otherwise
            // onBluetoothAdapterStateChanged starts it when the adapter comes back on.
            case DISCONNECTED:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>已断开连接");
                disConnectBleState();
                EasyBLE.getInstance().stopScan();
                if (EasyBLE.getInstance().isBluetoothOn()) {
                    EasyBLE.getInstance().startScan();
                }
                //值都清除掉
                Arrays.fill(ints1, 0);
                Arrays.fill(ints2, 0);
                Arrays.fill(ints3, 0);
                Arrays.fill(ints4, 0);
                Arrays.fill(info1, null);
                Arrays.fill(info2, null);
                Arrays.fill(info3, null);
                Arrays.fill(info4, null);
                Arrays.fill(info5, null);
                Arrays.fill(info6, null);
                break;
            // The GATT services are only available after discovery, so setNotifi must not run
            // earlier than this state.
            case SERVICE_DISCOVERED:
                setNotifi();//连接蓝牙后开启数据传输
                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在搜索重连");
                break;
        }
    }

    /**
     * Puts the screen back into the no-wheel state. It stops the snapshot task and both
     * vibrations, releases all BLE connections, clears the device list, resets all session
     * counters and bottom readings, stops recording, closes the camera, and returns the video,
     * photo and light buttons to their idle look.
     */
    private void disConnectBleState() {
        if (switchTimer != null) {
            switchTimer.cancel();
            switchTimer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (vibratorT != null) {
            vibratorT.cancel();
            vibratorT = null;
        }

        // Shows the device list again; notification success or a riding frame hides it.
        relative_device.setVisibility(View.VISIBLE);
        EasyBLE.getInstance().disconnectAllConnections();
        EasyBLE.getInstance().releaseAllConnections();
        devicelistAdapter.clearAdaper();
        linearBottom.setVisibility(View.GONE);
        linearBtn.setVisibility(View.VISIBLE);
        ibtnBottom.setVisibility(View.VISIBLE);
        // lastTime 0 means the first moving frame would measure time since the epoch; the
        // mileTotalTime guard in the riding branch discards that value.
        lastTime = 0;
        firstCurrentMileage = 0;
        firstCurrentMileageFlag = false;
        isFirst = false;
        maxSpeed = 0;
        mileTotalTime = 0;
        updateMile = 0;
        updateMile2 = 0;
        totalTime = 0;
        tvCyclingTime.setText("0s");
        //底部状态
        if (Unit_type == 1) {//英制
            tvAverageSpeed.setText(TextUtil.changTVsize3("0mph"));
            tvMaximumVelocity.setText(TextUtil.changTVsize3("0mph"));
            tvHighestSpeed.setText(TextUtil.changTVsize3("0mph"));
            tvTheMileage.setText(TextUtil.changTVsize2("0ft"));
        } else {//公制
            tvAverageSpeed.setText(TextUtil.changTVsize4("0km/h"));
            tvMaximumVelocity.setText(TextUtil.changTVsize4("0km/h"));
            tvHighestSpeed.setText(TextUtil.changTVsize4("0km/h"));
            tvTheMileage.setText(TextUtil.changTVsize("0m"));
        }
        // Recording is stopped but the recording service is left running; doServiceStop stops it
        // on its own paths.
        doMediaRecorderStop();
        ((MainActivity) getActivity()).setVisit(true);
        camera.setVisibility(View.GONE);
        camera.clearCameraListeners();
        camera.close();
        IconTextView4.setVectorDrawableTop(R.mipmap.video_icon);
        IconTextView4.setIconColorResource(R.color.color_1D8DB3);
        IconTextView4.setTextColor(getResources().getColor(R.color.color_1D8DB3));
        vView44.setBackgroundResource(R.drawable.lines_shape);
        IconTextView3.setVectorDrawableTop(R.mipmap.phono_icon);
        IconTextView3.setIconColorResource(R.color.color_1D8DB3);
        IconTextView3.setTextColor(getResources().getColor(R.color.color_1D8DB3));
        vView33.setBackgroundResource(R.drawable.lines_shape);
        IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon);
        IconTextView2.setIconColorResource(R.color.color_1D8DB3);
        IconTextView2.setTextColor(getResources().getColor(R.color.color_1D8DB3));
        vView22.setBackgroundResource(R.drawable.lines_shape);
    }

    /**
     * Hides the recording marker and removes its animation.
     */
    private void stopAnimation() {
        ivTwinkle.setVisibility(View.GONE);
        //执行完后，得到一个没有动画的view
        ivTwinkle.clearAnimation();
    }

    /**
     * Makes the recording marker blink: alpha goes from 0.2 to 1.0 over 1 s and back, repeating
     * without end until stopAnimation.
     */
    private void startAnimation() {
        ivTwinkle.setVisibility(View.VISIBLE);
        //设置渐变透明的动画效果
        final AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
        //这里需要设置显示效果的时间

        animation.setDuration(1000);
        //循环播放
        animation.setRepeatCount(Animation.INFINITE);
        // REVERSE makes each repeat fade back instead of jumping to 0.2, so the marker pulses
        // smoothly.
        animation.setRepeatMode(Animation.REVERSE);
        ivTwinkle.setAnimation(animation);
        animation.start();
    }

    /**
     * Reused one-element holder for passing a scanned device to the adapter.
     */
    private final List<Device> list = new ArrayList<>();
    private DevicelistAdapter devicelistAdapter;
    private List<Item> itemList = new ArrayList<>();
    /**
     * Holds received bytes as hex text until complete frames can be cut from it. It is recreated
     * when notifications come on, and consumed frames are deleted from its front.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    int anInt = 0;

    /**
     * Finds the SPP notify characteristic and enables notifications on it. It first flattens the
     * discovered services and their characteristics into itemList, then searches that list for the
     * SPP service and, within it, the notify characteristic with the NOTIFY property. It calls
     * setNotification at most once and returns.
     */
    private void setNotifi() {
        if (connect == null) {
            return;
        }
        // itemList is rebuilt on every call, so a new discovery does not keep stale services.
        itemList.clear();
        for (BluetoothGattService service : Objects.requireNonNull(connect.getGatt()).getServices()) {
            Item item = new Item(0, 0, 0);
            item.isService = true;
            item.service = service;
            itemList.add(item);
            int j = 1;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                Item item2 = new Item(j, 0, 1);
                item2.service = service;
                item2.characteristic = characteristic;
                itemList.add(item2);
                j++;
            }
        }

        // Each item carries its service, so the SPP service's characteristics are checked starting
        // from its first item; the return after the first match prevents repeats for the later
        // items of the same service.
        for (int j = 0; j < itemList.size(); j++) {
            Item item = itemList.get(j);
            BluetoothGattService service = item.service;
            if (service.getUuid().toString().equals(BleSppGattAttributes.BLE_SPP_Service)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (int k = 0; k < characteristics.size(); k++) {
                    BluetoothGattCharacteristic characteristic = characteristics.get(k);
                    UUID uuid = characteristic.getUuid();
                    // The property check uses the fixed SPP UUIDs, so it gives the same answer for
                    // every characteristic in the loop.
                    boolean b = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
                    if (uuid.toString().equals(BleSppGattAttributes.BLE_SPP_Notify_Characteristic) && b) {
                        setNotification(connect);
                        return;
                    }
                }
            }
        }
    }

    private void setNotification(Connection connection) {
        // Writes the enable request only when notifications are not already on. When they are
        // already on, no request is made, so onNotificationChanged is not triggered from here.
        boolean b = connection.isNotificationOrIndicationEnabled(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic));
        Log.e("TAG", "setNotification: >>>>>>>>>>>>>>>>>>>" + b);
        if (!b) {
            new RequestBuilderFactory().getSetNotificationBuilder(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), true)
                    .build()
                    .execute(connection);
        }
    }

    @Override
    @Observe
    public void onNotificationChanged(Request request, boolean isSet) {
        // Reacts only to a successful SET_NOTIFICATION request. It ends the connect watchdog,
        // saves the device address for auto-reconnect, hides the device list, starts a fresh
        // buffer and riding clock, and writes the first command.
        if (request.getType() == RequestType.SET_NOTIFICATION) {
            if (isSet) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                String address = request.getDevice().getAddress();
                // This address is what onScanResult and onResume compare against to find the last
                // wheel.
                EasySP.init(getActivity()).putString("address", address);//连接成功保存地址
                relative_device.setVisibility(View.GONE);
                tipDialog.dismiss();

                ToastUtils.showShort(getString(R.string.home_set_noti));
                // A fresh buffer drops any partial frame left from an earlier link, so the first
                // frame is aligned on new data.
                mStringBuilder = new StringBuilder();
                // Starts the riding clock here; without it the first moving frame would measure
                // from the old lastTime.
                lastTime = System.currentTimeMillis();
                count = 0;
                // Writes the single ASCII byte N through sendData. The frames handled in
                // onCharacteristicChanged arrive after notifications are on.
                sendData("N".getBytes());
            }
        }
    }

    /**
     * Reads are not used; all data arrives as notifications.
     */
    @Override
    public void onCharacteristicRead(Request request, byte[] value) {
    }

    //数据回调
    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
        // If the text contains NAME:, everything after the first five characters is saved as
        // deviceName. That is exactly the model name only when the packet starts with NAME:.
        String s = new String(value);
        if (!TextUtils.isEmpty(s) && s.contains("NAME:")) {
            String deviceName = s.substring(5);
            EasySP.init(getActivity()).putString("deviceName", deviceName);//保存轮子型号
        }

        // Appends the packet as hex text. The parsing below reads two characters per byte, so it
        // relies on this text being unseparated hex pairs.
        try {
            mStringBuilder.append(HexUtil.formatHexString(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsing starts once at least 48 hex characters (one 24-byte frame) have collected. A
        // shorter buffer waits for the next packet.
        if (mStringBuilder.length() >= 48) {
            String subStr1;
            // Converts each two-character pair back into a byte; for example the text 55AA becomes
            // bytes 0x55 and 0xAA.
            byte[] bytes = new byte[mStringBuilder.length() / 2];
            int j = 0;
            for (int i = 0; i < mStringBuilder.length(); i++) {
                if (i % 2 == 0) {
                    subStr1 = mStringBuilder.substring(i, i + 2);
                    Integer anInt = Integer.parseInt(subStr1, 16);
                    bytes[j] = anInt.byteValue();
                    j++;
                }
            }

            // minLength ends up as the hex length up to the end of the last matched frame; the
            // delete after the loop removes that prefix. With no match it stays 0 and the whole
            // buffer is kept.
            int minLength = 0;//默认长度为0
            for (int i = 0; i < bytes.length; i++) {
                // A frame is 24 bytes: 0x55 0xAA at the start and 0x5A in bytes 20 to 23. The
                // length check comes before any access past bytes[i], so the && short-circuit
                // keeps every index in range.
                if (bytes[i] == (byte) 0x55 && (i + 24) <= bytes.length && bytes[i + 1] == (byte) 0xAA && bytes[i + 23] == (byte) 0x5A && bytes[i + 22] == (byte) 0x5A && bytes[i + 21] == (byte) 0x5A && bytes[i + 20] == (byte) 0x5A) {
                    // Copies the frame so the branches can index it from 0. by[19] selects the
                    // frame kind: 24 is a riding frame and 0..5 are diagnostic pages. by[18]
                    // selects the sub-type within each kind.
                    byte[] by = new byte[24];
                    for (int x = 0; x < 24; x++) {
                        try {
                            by[x] = bytes[x + i];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Riding frames. by[18] 0 carries live speed and trip data, 1 the fault word,
                    // 4 odometer, unit, mode and alarms, and 7 current and power; sub-type 2 is
                    // accepted but does nothing.
                    if (by[19] == 24) {
                        //骑行状态格式
                        if (by[18] == 0) {
                            //本次骑行时长 骑行里程
                            VehicleBean vehicleBean = new VehicleBean();
                            //电池电压
                            int voltage = Utils.getShort(by[3], by[2]);
                            // The raw voltage word is mapped to a 10 % battery step by
                            // showVoltage.
                            showVoltage(voltage);
                            //速度
                            int rawSpeed = Utils.getShort(by[5], by[4]);
                            // Values above 60000 are folded as 65536 - value, so a reverse reading
                            // becomes its magnitude: 65036 becomes 500.
                            if (rawSpeed > 60000) {
                                rawSpeed = 65536 - rawSpeed;//取出负值
                            }
                            // Speed is raw * 3.6 / 100, truncated; raw 1000 gives 36 and raw 500
                            // gives 18.
                            int speed = (int) ((double) rawSpeed * 3.6 / 100);
                            // Any riding frame proves the link is working, so the device list is
                            // hidden even when no notification callback hid it.
                            if (relative_device.getVisibility() == View.VISIBLE) {
                                relative_device.setVisibility(View.GONE);
                            }
                            // maxSpeed keeps the integer speed. In imperial mode the label shows
                            // maxSpeed * 0.62137, for example 36 shown as 22.36932 mph.
                            if (speed > 0) {
                                if (maxSpeed < speed) {
                                    maxSpeed = speed;
                                    if (Unit_type == 1) {
                                        double mul = Utils.mul(speed, 0.62137);
                                        tvMaximumVelocity.setText(TextUtil.changTVsize3(mul + "mph"));
                                        tvHighestSpeed.setText(TextUtil.changTVsize3(mul + "mph"));
                                        if (trajeFragment != null) {
                                            trajeFragment.setSpeedValue(Unit_type, mul);
                                        }
                                    } else {
                                        tvMaximumVelocity.setText(TextUtil.changTVsize4(maxSpeed + "km/h"));
                                        tvHighestSpeed.setText(TextUtil.changTVsize4(maxSpeed + "km/h"));
                                        if (trajeFragment != null) {
                                            trajeFragment.setSpeedValue(Unit_type, maxSpeed);
                                        }
                                    }
                                }
                            } else {
                                // While stopped, the stored top speed is shown again, so the label
                                // switches to the current unit after a unit change.
                                if (Unit_type == 1) {
                                    double mul = Utils.mul(maxSpeed, 0.62137);
                                    tvMaximumVelocity.setText(TextUtil.changTVsize3(mul + "mph"));
                                    tvHighestSpeed.setText(TextUtil.changTVsize3(mul + "mph"));
                                    if (trajeFragment != null) {
                                        trajeFragment.setSpeedValue(Unit_type, mul);
                                    }
                                } else {
                                    tvMaximumVelocity.setText(TextUtil.changTVsize4(maxSpeed + "km/h"));
                                    tvHighestSpeed.setText(TextUtil.changTVsize4(maxSpeed + "km/h"));
                                    if (trajeFragment != null) {
                                        trajeFragment.setSpeedValue(Unit_type, maxSpeed);
                                    }
                                }
                            }
                            // The riding time adds only moving stretches. Each stop frame resets
                            // lastTime; the first stop of a pause adds the finished stretch to
                            // totalTime. Example: ride 30 s, stop, then ride 10 s: totalTime is
                            // 30000 and the display shows 40 s.
                            if (speed <= 0) {
                                lastTime = System.currentTimeMillis();
                                if (isFirst == false) {
                                    isFirst = true;
                                    totalTime += mileTotalTime;
                                    mileTotalTime = 0;
                                    timeInt = 0;
                                }
                            } else {
                                //骑行总时长赋值
                                mileTotalTime = System.currentTimeMillis() - lastTime;
                                // 1,000,000,000 ms is about 11.6 days. A difference that large
                                // means lastTime was still 0, so the stretch is dropped and the
                                // frame ends here.
                                if (mileTotalTime > 1000000000) {
                                    mileTotalTime = 0;
                                    return;
                                }
                                isFirst = false;
                                // timeInt is in whole seconds and is sent with uploads, capped at
                                // 60.
                                timeInt = (int) ((totalTime + mileTotalTime) / 1000);
                                tvCyclingTime.setText(Utils.formatDateTime((totalTime + mileTotalTime) / 1000));
                            }
                            //实时速度
                            if (Unit_type == 1) {//英制
                                vehicleBean.setSpeed(Utils.mul(speed, 0.62137));
                            } else {
                                vehicleBean.setSpeed(speed);
                            }
                            dashboardView.setText(speed + "");
                            if (trajeFragment != null) {
                                trajeFragment.setPerHour(Unit_type, speed);
                            }
                            // The reminder vibrates once when the speed first reaches speed_num
                            // and keeps countT rising while it stays there. Dropping below resets
                            // the counter and stops the vibration, so the next crossing vibrates
                            // again.
                            if (speed >= speed_num && speed_num != 0) {
                                // Vibrator calls go through runOnUiThread because this callback
                                // may run off the main thread.
                                if (countT == 0) {
                                    getActivity().runOnUiThread(() -> {
                                        if (vibratorT != null) {
                                            vibratorT.cancel();
                                            vibratorT = null;
                                        }
                                        vibratorT = Utils.setVibrator(getActivity());
                                    });
                                }
                                countT++;
                            } else {
                                countT = 0;
                                getActivity().runOnUiThread(() -> {
                                    if (vibratorT != null) {
                                        vibratorT.cancel();
                                        vibratorT = null;
                                    }
                                });
                            }
                            if (Unit_type == 1) {//英制
                                tvUnit.setText("mph");
                            } else {
                                tvUnit.setText("km/h");
                            }
                            //剩余里程
                            int remaining = Utils.getShort(by[7], by[6]);
                            // Remaining range uses the same fold above 60000 as speed and is shown
                            // as a whole number with the unit label.
                            if (remaining > 60000) {
                                remaining = 65536 - remaining;
                            }
                            if (Unit_type == 1) {//英制
                                tvEstimate.setText(remaining + "mile");
                            } else {
                                tvEstimate.setText(remaining + "km");
                            }
                            if (trajeFragment != null) {
                                trajeFragment.setRemaining(Unit_type, remaining);
                            }
                            //当前里程
                            int currentMileage = 0;
                            // In imperial mode the reading is multiplied by 1.60934 before use, so
                            // the baseline and all differences below use the scaled value.
                            if (Unit_type == 1) {
                                currentMileage = (int) Utils.mul(Utils.getShort(by[9], by[8]), 1.60934);
                            } else {
                                currentMileage = Utils.getShort(by[9], by[8]);
                            }
                            // A negative reading is treated as 0.
                            if (currentMileage < 0) {
                                currentMileage = 0;
                            }
                            // The first frame only sets the baseline. Later frames show the
                            // difference; a reading below the baseline clears the flag and ends
                            // the frame, so the next frame takes a new baseline.
                            if (!firstCurrentMileageFlag) {
                                firstCurrentMileageFlag = true;
                                firstCurrentMileage = currentMileage;
                            } else {
                                if (currentMileage < firstCurrentMileage) {
                                    firstCurrentMileageFlag = false;
                                    return;
                                }
                                // This plain meter text is replaced a few lines below by the
                                // unit-aware text, unless an early return happens in between.
                                tvCurrentMileage.setText(TextUtil.changTVsize(currentMileage - firstCurrentMileage + "m"));
                                tvTheMileage.setText(TextUtil.changTVsize(currentMileage - firstCurrentMileage + "m"));
                                //记录公里数
                                if (Unit_type == 1) {
                                    // The distance to send is the session distance minus what
                                    // returnUpdate has already accepted. Example: session 1500
                                    // with 1000 accepted gives 500.
                                    updateMile2 = currentMileage - firstCurrentMileage - updateMile;//更新后的公里数
                                } else {
                                    updateMile2 = currentMileage - firstCurrentMileage - updateMile;//更新后的公里数
                                }
                                //每分钟最多更新一次
                                String username = EasySP.init(MonApplication.getContext()).getString("TOKEN");
                                // Uploads at most once per 60 s, only when there is new distance,
                                // and only with a stored TOKEN; updateTime is advanced even if no
                                // TOKEN is found.
                                if (System.currentTimeMillis() - updateTime > 60000 && updateMile2 > 0) {
                                    updateTime = System.currentTimeMillis();
                                    if (!TextUtils.isEmpty(username)) {
                                        //更新数据
                                        HashMap<String, Object> info = new HashMap<>();
                                        if (Unit_type == 1) {//英制
                                            info.put("distance", updateMile2);//骑行距离
                                        } else {
                                            info.put("distance", updateMile2);//骑行距离
                                        }
                                        //骑行时长不要超过60
                                        if (timeInt >= 60) {
                                            // Riding time is sent as timeInt seconds, capped at
                                            // 60.
                                            info.put("ridingTimeVal", 60);//骑行时长
                                        } else {
                                            info.put("ridingTimeVal", timeInt);//骑行时长
                                        }
                                        if (Unit_type == 1) {
                                            info.put("topSpeedVal", Utils.mul(maxSpeed, 0.62137));//最高速度
                                        } else {
                                            info.put("topSpeedVal", maxSpeed);//最高速度
                                        }
                                        // The response goes to returnUpdate, which moves
                                        // updateMile2 into updateMile when the code is 0.
                                        mPresenter.update(info);

                                        String nickName = EasySP.init(getActivity()).getString("nickName");
                                        if (!TextUtils.isEmpty(nickName)) {
                                            tvNickname.setText(nickName);
                                        }
                                    }
                                }
                                // Below 1000 the distance shows in metres, or in feet as value *
                                // 3.28 in imperial mode. From 1000 it shows in kilometres with two
                                // decimals, or as those kilometres * 0.62137 in miles.
                                mileageInt = currentMileage - firstCurrentMileage;
                                if (mileageInt < 1000) {
                                    //公制和 英制
                                    if (Unit_type == 1) {
                                        double mul = Utils.mul(mileageInt, 3.28);
                                        tvCurrentMileage.setText(TextUtil.changTVsize2(mul + "ft"));
                                        tvTheMileage.setText(TextUtil.changTVsize2(mul + "ft"));
                                    } else {
                                        tvCurrentMileage.setText(TextUtil.changTVsize(mileageInt + "m"));
                                        tvTheMileage.setText(TextUtil.changTVsize(mileageInt + "m"));
                                    }
                                } else {
                                    // String.format without a Locale follows the device locale and
                                    // may produce a comma decimal. The mile path formats with
                                    // Locale.US because its text is parsed back by
                                    // Double.parseDouble.
                                    String format = String.format("%.2f", (double) mileageInt / 1000);
                                    if (Unit_type == 1) {
                                        //公里数转为英里
                                        double mul = Utils.mul(Double.parseDouble(String.format(Locale.US, "%.2f", (double) mileageInt / 1000)), 0.62137);
                                        tvCurrentMileage.setText(TextUtil.changTVsize4(mul + "mile"));
                                        tvTheMileage.setText(TextUtil.changTVsize4(mul + "mile"));
                                    } else {
                                        tvCurrentMileage.setText(TextUtil.changTVsize2(format + "km"));
                                        tvTheMileage.setText(TextUtil.changTVsize2(format + "km"));
                                    }
                                }
                                // Forwarded in the same unit as mileageInt, together with
                                // Unit_type.
                                if (trajeFragment != null) {
                                    trajeFragment.setMileage(Unit_type, mileageInt);
                                }

                                // Average speed is distance / whole seconds * 3.6. Example: 500
                                // over 100 s gives 5 * 3.6 = 18.00 km/h. The seconds divisor is
                                // integer division of a long, so both branches first check that it
                                // is not 0.
                                if (totalTime / 1000 != 0) {
                                    String format = String.format("%.2f", (float) (currentMileage - firstCurrentMileage) / ((totalTime + mileTotalTime) / 1000) * 3.6);
                                    averageInt = format;
                                    if (Unit_type == 1) {
                                        double mul = Utils.mul(Double.parseDouble(String.format(Locale.US, "%.2f", (float) (currentMileage - firstCurrentMileage) / ((totalTime + mileTotalTime) / 1000) * 3.6)), 0.62137);
                                        tvAverageSpeed.setText(TextUtil.changTVsize3(mul + "mph"));
                                    } else {
                                        tvAverageSpeed.setText(TextUtil.changTVsize4(format + "km/h"));
                                    }
                                } else {
                                    // Before any pause, totalTime is 0 and the current stretch
                                    // alone is the divisor. If that is also under a second, the
                                    // average is left unchanged.
                                    if (mileTotalTime / 1000 != 0) {
                                        String format = String.format("%.2f", (float) (currentMileage - firstCurrentMileage) / (mileTotalTime / 1000) * 3.6);
                                        averageInt = format;
                                        if (Unit_type == 1) {
                                            double mul = Utils.mul(Double.parseDouble(String.format(Locale.US, "%.2f", (float) (currentMileage - firstCurrentMileage) / (mileTotalTime / 1000) * 3.6)), 0.62137);
                                            tvAverageSpeed.setText(TextUtil.changTVsize3(mul + "mph"));
                                        } else {
                                            tvAverageSpeed.setText(TextUtil.changTVsize4(format + "km/h"));
                                        }
                                    }
                                }
                            }
                            //电流
                            int current = Utils.getShort(by[11], by[10]);
                            // The current word is treated as signed: values of 32767 and above are
                            // folded to 65536 - value, and the label shows it divided by 100 with
                            // two decimals. The bean gets the integer-divided value.
                            if (current < 32767) {
                                String format = String.format("%.2f", current / 100f);
                                tvCurrentDisplay.setText(TextUtil.changTVsize(format + "A"));
                                vehicleBean.setElectricity(current / 100);
                            } else {
                                current = 65536 - current;
                                String format = String.format("%.2f", current / 100f);
                                tvCurrentDisplay.setText(TextUtil.changTVsize(format + "A"));
                                vehicleBean.setElectricity(current / 100);
                            }

                            //主控板温度
                            short tem = Utils.getShort2(by[13], by[12]);
                            // Temperature is raw / 340 + 36.53; raw 0 gives 36.53 and raw 3400
                            // gives 46.53. getShort2 returns a short, so raw can be negative.
                            double temp = tem / 340f + 36.53;
                            tempDouble = temp;//温度
                            vehicleBean.setTemp((float) temp);
                            String format = String.format("%.1f", temp);
                            tvTemperature.setText(TextUtil.changTVsize(format + "℃"));
                            tv2temperature.setText(TextUtil.changTVsize(format + "℃"));
                            // Sets the right gauge image from the same temperature.
                            showTemp(temp);
                            //用systemTime时间戳当做修改时间赋值
                            vehicleBean.setTime(System.currentTimeMillis() / 1000);
                            // One sample is stored per speed frame. The history is capped: when it
                            // has 2001 entries, the oldest two are removed before adding, so its
                            // size moves between 2000 and 2001.
                            if (vehicleList != null) {
                                synchronized (vehicleList) {
                                    int size = vehicleList.size();
                                    if (size > 2000) {
                                        vehicleList.subList(0, size - 1999).clear();
                                    }
                                    vehicleList.add(vehicleBean);
                                }
                            }
                        } else if (by[18] == 1) {
                            // Only i7's bytes 16 and 17 are used below, through their bit strings;
                            // the integer values i1, i2, i4 and i7 are not used further.
                            int i1 = Utils.getShort(by[3], by[2]);
                            int i2 = Utils.getShort(by[5], by[4]);
                            int i3 = Utils.getShort(by[7], by[6]);
                            int i4 = Utils.getShort(by[9], by[8]);
                            int i5 = Utils.getShort(by[11], by[10]);
                            int i6 = Utils.getShort(by[13], by[12]);
                            //此bit位为总故障字节，0为正常，1为异常
                            int i7 = Utils.getShort(by[17], by[16]);
                            //电压
                            voltageInt = i3;
                            //最高温
                            maxTem = i5;
                            //最低温
                            minTem = i6;
                            // The 16-character bit string is by[16]'s bits followed by by[17]'s.
                            // Characters 2..3 hold the two-bit code and 9..11 the three-bit code
                            // named in the comment below.
                            String bitStr = HexUtil.byteToBitString(by[16]) + HexUtil.byteToBitString(by[17]);
                            //00代表过温 01代表欠温,
                            //001代表通信异常 010代表电池断线 100代表单电压异常 101代表充电异常 其他保护
                            if (!TextUtils.isEmpty(bitStr) && bitStr.length() == 16) {
                                String substring = bitStr.substring(2, 4);
                                String substring1 = bitStr.substring(9, 12);
                                Log.e("TAG", "onCharacteristicChanged:01010101 >>>>>>>>>>>>>>>>" + substring + "===" + substring1);
                                Log.e("TAG", "onCharacteristicChanged:01010101 >>>>>>>>>>>>>>>>" + substring);
                                // The fault text is set only while the line is hidden. When both
                                // codes match, the three-bit code's text wins because it is set
                                // last.
                                if (tvHomeFault.getVisibility() == View.GONE) {
                                    tvHomeFault.setVisibility(View.VISIBLE);
                                    if (substring.equals("00")) {
                                        tvHomeFault.setText("过温");
                                    } else if (substring.equals("01")) {
                                        tvHomeFault.setText("欠温");
                                    }
                                    if (substring1.equals("001")) {
                                        tvHomeFault.setText("通讯异常");
                                    } else if (substring1.equals("010")) {
                                        tvHomeFault.setText("电池断线");
                                    } else if (substring1.equals("100")) {
                                        tvHomeFault.setText("单电压异常");
                                    } else if (substring1.equals("101")) {
                                        tvHomeFault.setText("充电异常");
                                    }
                                }
                            }
                        } else if (by[18] == 2) {
                        } else if (by[18] == 4) {
                            //总里程
                            int totalHigh = Utils.getShort2(by[3], by[2]);
                            int totalLow = Utils.getShort2(by[5], by[4]);
                            int total = 0;
                            // The odometer is high * 65536 + low using unsigned halves; high 1 and
                            // low 16 give 65552, shown as 65.55. A high half of 0x8000 or more
                            // overflows int and is clamped to 0.
                            total = (totalHigh & 0xFFFF) * 65536 + (totalLow & 0xFFFF);
                            if (total < 0) {
                                total = 0;
                            }
                            //单位
                            float mile = (float) total / 1000;
                            String format = String.format("%.2f", mile);
                            // Saved with two decimals for other screens, in whatever unit the
                            // wheel reports.
                            EasySP.init(getActivity()).putString("totalDistance", format);
                            // The last character of by[7]'s bit string sets the unit and is stored
                            // under Unit_type. A bit string that is not 8 characters long leaves
                            // the unit as it was.
                            String string11 = HexUtil.byteToBitString(by[7]);
                            if (!TextUtils.isEmpty(string11)) {
                                if (string11.length() == 8) {
                                    //最后一位为里程单位，0为公里，1为英里
                                    String substring = string11.substring(7);
                                    if (substring.equals("0")) { //公制
                                        Unit_type = 0;
                                    } else if (substring.equals("1")) {
                                        Unit_type = 1;
                                    }
                                    EasySP.init(getActivity()).putInt("Unit_type", Unit_type);
                                }
                            }
                            if (Unit_type == 1) {//英里
                                tvTotalDistance.setText(TextUtil.changTVsize4(format + "mile"));
                            } else {//公里
                                tvTotalDistance.setText(TextUtil.changTVsize2(format + "km"));
                            }
                            //模式选择
                            int i7 = Utils.getShort2(by[7], by[6]);
                            // Shifting right by 13 keeps the top three bits; 0x4000 gives 2. Only
                            // 0, 1 and 2 update the mode badge below.
                            mode = i7 >> 13;//存储当前设备模式：软模式，适中模式，硬模式
                            //报警设置
                            devideType = Utils.getShort2(by[17], by[16]);
                            // The alarm byte is left-padded toward 8 characters. Character 7 (the
                            // last) is high power, 6 MOS, 5 gyro, 4 low voltage, 3 high voltage, 2
                            // temperature, 1 Hall and 0 lock, each tested against 1.
                            String s1 = HexUtil.byteToBitString(by[14]);
                            for (int j1 = 0; j1 < 8 - s1.length(); j1++) {
                                s1 = "0" + s1;
                            }
                            if (s1.length() == 8) {
                                StringBuffer stringBuffer = new StringBuffer();
                                String substring = s1.substring(7);
                                String substring1 = s1.substring(6, 7);
                                String substring2 = s1.substring(5, 6);
                                String substring3 = s1.substring(4, 5);
                                String substring4 = s1.substring(3, 4);
                                String substring5 = s1.substring(2, 3);
                                String substring6 = s1.substring(1, 2);
                                String substring7 = s1.substring(0, 1);
                                // High power starts the vibration on the first flagged frame only.
                                // While it lasts, Utils.isFastClickT limits how often the
                                // brightness toggles between levels 0 and 1.
                                if (substring.equals("1")) {//高功率报警
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(getString(R.string.alarm_power_h));//"高功率报警"
                                    if (count == 0) {
                                        getActivity().runOnUiThread(() -> {
                                            if (vibrator != null) {
                                                vibrator.cancel();
                                                vibrator = null;
                                            }
                                            vibrator = Utils.setVibrator(getActivity());
                                        });
                                    }
                                    count++;
                                    if (Utils.isFastClickT()) {
                                        if (type == 0) {
                                            type = 1;
                                        } else if (type == 1) {
                                            type = 0;
                                        } else {
                                            type = 1;
                                        }
                                        Utils.setBrightness(getActivity(), type);
                                    }
                                } else {
                                    // When the alarm clears, vibration stops, and brightness
                                    // returns to level 1 if the toggle had left it at 0.
                                    count = 0;
                                    getActivity().runOnUiThread(() -> {
                                        if (vibrator != null) {
                                            vibrator.cancel();
                                            vibrator = null;
                                        }
                                    });
                                    if (type == 0) {
                                        Utils.setBrightness(getActivity(), 1);
                                    }
                                }
                                // Each flagged alarm is appended with a comma separator and also
                                // sets its flag in stateBean for the snapshot.
                                if (substring1.equals("1")) {//mos温度报警
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append("mos");//mos温度报警
                                    stateBean.setMos(1);
                                } else {
                                    stateBean.setMos(0);
                                }
                                // The gyro alarm counts only while the session top speed is below
                                // 15; above that it is ignored and its flag is cleared.
                                if (substring2.equals("1") && maxSpeed < 15) {//陀螺仪传感器报警
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(getString(R.string.alarm_gyro));//陀螺仪传感器报警
                                    stateBean.setGyroscope(1);
                                } else {
                                    stateBean.setGyroscope(0);
                                }
                                if (substring3.equals("1")) {//低压报警
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(getString(R.string.alarm_volt_l));//低压报警
                                }
                                if (substring4.equals("1")) {//高压报警
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(getString(R.string.alarm_volt_h));//电压过高报警
                                }
                                // Voltage flag in stateBean: 2 when the low bit is set (even if
                                // the high bit is set too), 1 for the high bit alone, 0 otherwise.
                                if (substring3.equals("1") || substring4.equals("1")) {
                                    //0：没问题，1：电压过高，2：电压过低
                                    if (substring3.equals("1")) {
                                        stateBean.setVoltage(2);//欠压
                                    } else {
                                        stateBean.setVoltage(1);//过压
                                    }
                                } else {
                                    stateBean.setVoltage(0);
                                }
                                if (substring5.equals("1")) {
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(getString(R.string.alarm_temp_h));
                                    stateBean.setTemp(1);
                                } else {
                                    stateBean.setTemp(0);
                                }
                                if (substring6.equals("1")) {
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.append(",");
                                    }
                                    stringBuffer.append(getString(R.string.alarm_hall));
                                    stateBean.setHall(1);
                                } else {
                                    stateBean.setHall(0);
                                }
                                // The lock text appears only after 3 consecutive frames with the
                                // lock bit, while the state flag is set from the first one.
                                if (substring7.equals("1")) {
                                    isLock++;
                                    if (isLock >= 3) {
                                        stringBuffer.append(getString(R.string.alarm_lock));
                                    }
                                    stateBean.setState(1);
                                } else {
                                    isLock = 0;
                                    stateBean.setState(0);
                                }
                                // An empty alarm text hides the line, so a frame with no alarm
                                // bits clears faults shown earlier.
                                tvHomeFault.setText(stringBuffer);
                                if (stringBuffer.length() > 0) {
                                    tvHomeFault.setVisibility(View.VISIBLE);
                                } else {
                                    tvHomeFault.setVisibility(View.GONE);
                                }
                            }
                            // For device type 8 the frame's light byte is ignored, because the
                            // click handler cycles lightMode itself. Other types copy by[15], and
                            // values above 3 leave the icon unchanged.
                            if (devideType != 8) {
                                lightMode = by[15];
                                if (lightMode == 0) {//关
                                    IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon);
                                    IconTextView2.setIconColorResource(R.color.color_1D8DB3);
                                    IconTextView2.setTextColor(getResources().getColor(R.color.color_1D8DB3));
                                    vView22.setBackgroundResource(R.drawable.lines_shape);
                                } else if (lightMode == 1) {//开
                                    IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon2);
                                    IconTextView2.setIconColorResource(R.color.color_17D0FF);
                                    IconTextView2.setTextColor(getResources().getColor(R.color.white));
                                    vView22.setBackgroundResource(R.drawable.lines_shape2);
                                } else if (lightMode == 2) {//呼吸
                                    IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon2);
                                    IconTextView2.setIconColorResource(R.color.color_17D0FF);
                                    IconTextView2.setTextColor(getResources().getColor(R.color.white));
                                    vView22.setBackgroundResource(R.drawable.lines_shape2);
                                } else if (lightMode == 3) {//常亮
                                    IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon2);
                                    IconTextView2.setIconColorResource(R.color.color_17D0FF);
                                    IconTextView2.setTextColor(getResources().getColor(R.color.white));
                                    vView22.setBackgroundResource(R.drawable.lines_shape2);
                                }
                            }
                            // Mode 0, 2 and 1 each set their own background, icon colour and
                            // label; other values keep the previous look.
                            if (mode == 0) {//软模式
                                vView.setBackgroundResource(R.mipmap.home_mode_bg3);
                                IconTextView.setIconColor(R.mipmap.soft_mode_icon);
                                IconTextView.setBackgroundResource(R.mipmap.soft_mode_bg);
                                IconTextView.setIconColor(getActivity().getResources().getColor(R.color.color_30D68A));
                                IconTextView.setTextColor(getActivity().getResources().getColor(R.color.color_30D68A));
                                IconTextView.setText(getString(R.string.soft_mode));
                            } else if (mode == 2) {//硬模式
                                vView.setBackgroundResource(R.mipmap.home_mode_bg2);
                                IconTextView.setIconColor(R.mipmap.hottest_mode_icon);
                                IconTextView.setBackgroundResource(R.mipmap.hottest_mode_bg);
                                IconTextView.setIconColor(getActivity().getResources().getColor(R.color.color_F32645));
                                IconTextView.setTextColor(getActivity().getResources().getColor(R.color.color_F32645));
                                IconTextView.setText(getString(R.string.explosive_mode));
                            } else if (mode == 1) {//适中
                                vView.setBackgroundResource(R.mipmap.home_mode_bg);
                                IconTextView.setIconColor(R.mipmap.comfort_mode);
                                IconTextView.setBackgroundResource(R.mipmap.comfort_mode_bg);
                                IconTextView.setIconColor(getActivity().getResources().getColor(R.color.color_orange_E37721));
                                IconTextView.setTextColor(getActivity().getResources().getColor(R.color.color_orange_E37721));
                                IconTextView.setText(getString(R.string.comfortable_mode));
                            }
                        } else if (by[18] == 7) {
                            // Second current reading, using the same signed fold at 32767 and /100
                            // display as the main current.
                            int i1 = Utils.getShort(by[3], by[2]);
                            if (i1 < 32767) {
                                String format = String.format("%.2f", i1 / 100f);
                                tvElectricityDisplay.setText(TextUtil.changTVsize(format + "A"));
                            } else {
                                i1 = 65536 - i1;
                                String format = String.format("%.2f", i1 / 100f);
                                tvElectricityDisplay.setText(TextUtil.changTVsize(format + "A"));
                            }
                            // powerTem keeps the signed word from by[6..7]; by[8..9] is shown as
                            // watts in two labels.
                            powerTem = Utils.getShort2(by[7], by[6]);
                            short tem = Utils.getShort2(by[9], by[8]);
                            tvPower.setText(tem + "W");
                            tvName.setText(tem + "W");
                        }
                    } else {
                        // Diagnostic pages. by[19] is the page index 0..5, and by[18] picks what
                        // is filled: 1 fills that page's info array, while 2, 3, 5 and 6 fill
                        // eight slots of ints1, ints2, ints3 and ints4 at offset page * 8. The
                        // five pages after this one repeat the same decoding.
                        if (by[19] == 0) {
                            if (by[18] == 1) {
                                //电压->8,9
                                int i1 = Utils.getShort(by[7], by[6]);
                                // Bytes 8..13 are read as three two-byte values through
                                // HexUtil.byteArrayToInt; the voltage uses Utils.getShort on bytes
                                // 6 and 7.
                                int i2 = HexUtil.byteArrayToInt(new byte[]{by[8], by[9]});
                                int i3 = HexUtil.byteArrayToInt(new byte[]{by[10], by[11]});
                                int i4 = HexUtil.byteArrayToInt(new byte[]{by[12], by[13]});
                                //Sum of printed circuit board versions
                                int i5 = Utils.getShort(by[15], by[14]);
                                //The least significant bit of this byte is the total fault byte
                                int i6 = Utils.getShort(by[17], by[16]);
                                //电压
                                voltageInt = i1;
                                //最高温
                                maxTem = i3;
                                //最低温
                                minTem = i4;
                                //00代表过温,01代表欠温
                                String binaryReverseStr = HexUtil.toBinary(i6, 16);
                                // The 16-bit fault word is written as binary and reversed, so
                                // character k of the result can be read as bit k.
                                binaryReverseStr = TextUtils.getReverse(binaryReverseStr, 0, binaryReverseStr.length()).toString();
                                // Info slots: 0 holds the by[8..9] value, 1 the by[14..15] value,
                                // then bit 0, bit 3, bits 4..6, bit 7, and the pairs 8..9, 10..11,
                                // 12..13 and 14..15. Bits 1 and 2 are not stored.
                                info1[0] = i2 + "";
                                info1[1] = i5 + "";
                                info1[2] = String.valueOf(binaryReverseStr.charAt(0));
                                info1[3] = String.valueOf(binaryReverseStr.charAt(3));
                                info1[4] = binaryReverseStr.charAt(4) + String.valueOf(binaryReverseStr.charAt(5) + String.valueOf(binaryReverseStr.charAt(6)));
                                info1[5] = String.valueOf(binaryReverseStr.charAt(7));
                                info1[6] = binaryReverseStr.charAt(8) + String.valueOf(binaryReverseStr.charAt(9));
                                info1[7] = binaryReverseStr.charAt(10) + String.valueOf(binaryReverseStr.charAt(11));
                                info1[8] = binaryReverseStr.charAt(12) + String.valueOf(binaryReverseStr.charAt(13));
                                info1[9] = binaryReverseStr.charAt(14) + String.valueOf(binaryReverseStr.charAt(15));
                            } else if (by[18] == 2) {
                                //温度
                                ints1[0] = Utils.getShort(by[3], by[2]);
                                ints1[1] = Utils.getShort(by[5], by[4]);
                                ints1[2] = Utils.getShort(by[7], by[6]);
                                ints1[3] = Utils.getShort(by[9], by[8]);
                                ints1[4] = Utils.getShort(by[11], by[10]);
                                ints1[5] = Utils.getShort(by[13], by[12]);
                                ints1[6] = Utils.getShort(by[15], by[14]);
                                ints1[7] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 3) {//CPU负载  电流
                                // Slots 0..7 of each ints array belong to page 0; each following
                                // page fills the next eight slots.
                                ints2[0] = Utils.getShort(by[3], by[2]);
                                ints2[1] = Utils.getShort(by[5], by[4]);
                                ints2[2] = Utils.getShort(by[7], by[6]);
                                ints2[3] = Utils.getShort(by[9], by[8]);
                                ints2[4] = Utils.getShort(by[11], by[10]);
                                ints2[5] = Utils.getShort(by[13], by[12]);
                                ints2[6] = Utils.getShort(by[15], by[14]);
                                ints2[7] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 5) {//风扇  SOC
                                ints3[0] = Utils.getShort(by[3], by[2]);
                                ints3[1] = Utils.getShort(by[5], by[4]);
                                ints3[2] = Utils.getShort(by[7], by[6]);
                                ints3[3] = Utils.getShort(by[9], by[8]);
                                ints3[4] = Utils.getShort(by[11], by[10]);
                                ints3[5] = Utils.getShort(by[13], by[12]);
                                ints3[6] = Utils.getShort(by[15], by[14]);
                                ints3[7] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 6) {//DRV8301  Fault
                                ints4[0] = Utils.getShort(by[3], by[2]);
                                ints4[1] = Utils.getShort(by[5], by[4]);
                                ints4[2] = Utils.getShort(by[7], by[6]);
                                ints4[3] = Utils.getShort(by[9], by[8]);
                                ints4[4] = Utils.getShort(by[11], by[10]);
                                ints4[5] = Utils.getShort(by[13], by[12]);
                                ints4[6] = Utils.getShort(by[15], by[14]);
                                ints4[7] = Utils.getShort(by[17], by[16]);
                            }
                        } else if (by[19] == 1) {
                            // Page 1 has the same layout as page 0, stored in info2 and slots
                            // 8..15.
                            if (by[18] == 1) {
                                //电压->8,9
                                int i1 = Utils.getShort(by[7], by[6]);
                                int i2 = HexUtil.byteArrayToInt(new byte[]{by[8], by[9]});
                                int i3 = HexUtil.byteArrayToInt(new byte[]{by[10], by[11]});
                                int i4 = HexUtil.byteArrayToInt(new byte[]{by[12], by[13]});
                                //Sum of printed circuit board versions
                                int i5 = Utils.getShort(by[15], by[14]);
                                //The least significant bit of this byte is the total fault byte
                                int i6 = Utils.getShort(by[17], by[16]);
                                //电压
                                voltageInt = i1;
                                //最高温
                                maxTem = i3;
                                //最低温
                                minTem = i4;
                                //00代表过温,01代表欠温
                                String binaryReverseStr = HexUtil.toBinary(i6, 16);
                                binaryReverseStr = TextUtils.getReverse(binaryReverseStr, 0, binaryReverseStr.length()).toString();
                                info2[0] = i2 + "";
                                info2[1] = i5 + "";
                                info2[2] = String.valueOf(binaryReverseStr.charAt(0));
                                info2[3] = String.valueOf(binaryReverseStr.charAt(3));
                                info2[4] = binaryReverseStr.charAt(4) + String.valueOf(binaryReverseStr.charAt(5) + String.valueOf(binaryReverseStr.charAt(6)));
                                info2[5] = String.valueOf(binaryReverseStr.charAt(7));
                                info2[6] = binaryReverseStr.charAt(8) + String.valueOf(binaryReverseStr.charAt(9));
                                info2[7] = binaryReverseStr.charAt(10) + String.valueOf(binaryReverseStr.charAt(11));
                                info2[8] = binaryReverseStr.charAt(12) + String.valueOf(binaryReverseStr.charAt(13));
                                info2[9] = binaryReverseStr.charAt(14) + String.valueOf(binaryReverseStr.charAt(15));
                            } else if (by[18] == 2) {
                                //温度
                                ints1[8] = Utils.getShort(by[3], by[2]);
                                ints1[9] = Utils.getShort(by[5], by[4]);
                                ints1[10] = Utils.getShort(by[7], by[6]);
                                ints1[11] = Utils.getShort(by[9], by[8]);
                                ints1[12] = Utils.getShort(by[11], by[10]);
                                ints1[13] = Utils.getShort(by[13], by[12]);
                                ints1[14] = Utils.getShort(by[15], by[14]);
                                ints1[15] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 3) {//CPU负载  电流
                                ints2[8] = Utils.getShort(by[3], by[2]);
                                ints2[9] = Utils.getShort(by[5], by[4]);
                                ints2[10] = Utils.getShort(by[7], by[6]);
                                ints2[11] = Utils.getShort(by[9], by[8]);
                                ints2[12] = Utils.getShort(by[11], by[10]);
                                ints2[13] = Utils.getShort(by[13], by[12]);
                                ints2[14] = Utils.getShort(by[15], by[14]);
                                ints2[15] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 5) {//风扇  SOC
                                ints3[8] = Utils.getShort(by[3], by[2]);
                                ints3[9] = Utils.getShort(by[5], by[4]);
                                ints3[10] = Utils.getShort(by[7], by[6]);
                                ints3[11] = Utils.getShort(by[9], by[8]);
                                ints3[12] = Utils.getShort(by[11], by[10]);
                                ints3[13] = Utils.getShort(by[13], by[12]);
                                ints3[14] = Utils.getShort(by[15], by[14]);
                                ints3[15] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 6) {//DRV8301  Fault
                                ints4[8] = Utils.getShort(by[3], by[2]);
                                ints4[9] = Utils.getShort(by[5], by[4]);
                                ints4[10] = Utils.getShort(by[7], by[6]);
                                ints4[11] = Utils.getShort(by[9], by[8]);
                                ints4[12] = Utils.getShort(by[11], by[10]);
                                ints4[13] = Utils.getShort(by[13], by[12]);
                                ints4[14] = Utils.getShort(by[15], by[14]);
                                ints4[15] = Utils.getShort(by[17], by[16]);
                            }
                        } else if (by[19] == 2) {
                            if (by[18] == 1) {
                                //电压->8,9
                                int i1 = Utils.getShort(by[7], by[6]);
                                int i2 = HexUtil.byteArrayToInt(new byte[]{by[8], by[9]});
                                int i3 = HexUtil.byteArrayToInt(new byte[]{by[10], by[11]});
                                int i4 = HexUtil.byteArrayToInt(new byte[]{by[12], by[13]});
                                //Sum of printed circuit board versions
                                int i5 = Utils.getShort(by[15], by[14]);
                                //The least significant bit of this byte is the total fault byte
                                int i6 = Utils.getShort(by[17], by[16]);
                                //电压
                                voltageInt = i1;
                                //最高温
                                maxTem = i3;
                                //最低温
                                minTem = i4;
                                //00代表过温,01代表欠温
                                String binaryReverseStr = HexUtil.toBinary(i6, 16);
                                binaryReverseStr = TextUtils.getReverse(binaryReverseStr, 0, binaryReverseStr.length()).toString();
                                info3[0] = i2 + "";
                                info3[1] = i5 + "";
                                info3[2] = String.valueOf(binaryReverseStr.charAt(0));
                                info3[3] = String.valueOf(binaryReverseStr.charAt(3));
                                info3[4] = binaryReverseStr.charAt(4) + String.valueOf(binaryReverseStr.charAt(5) + String.valueOf(binaryReverseStr.charAt(6)));
                                info3[5] = String.valueOf(binaryReverseStr.charAt(7));
                                info3[6] = binaryReverseStr.charAt(8) + String.valueOf(binaryReverseStr.charAt(9));
                                info3[7] = binaryReverseStr.charAt(10) + String.valueOf(binaryReverseStr.charAt(11));
                                info3[8] = binaryReverseStr.charAt(12) + String.valueOf(binaryReverseStr.charAt(13));
                                info3[9] = binaryReverseStr.charAt(14) + String.valueOf(binaryReverseStr.charAt(15));
                            } else if (by[18] == 2) {
                                //温度
                                ints1[16] = Utils.getShort(by[3], by[2]);
                                ints1[17] = Utils.getShort(by[5], by[4]);
                                ints1[18] = Utils.getShort(by[7], by[6]);
                                ints1[19] = Utils.getShort(by[9], by[8]);
                                ints1[20] = Utils.getShort(by[11], by[10]);
                                ints1[21] = Utils.getShort(by[13], by[12]);
                                ints1[22] = Utils.getShort(by[15], by[14]);
                                ints1[23] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 3) {//CPU负载  电流
                                ints2[16] = Utils.getShort(by[3], by[2]);
                                ints2[17] = Utils.getShort(by[5], by[4]);
                                ints2[18] = Utils.getShort(by[7], by[6]);
                                ints2[19] = Utils.getShort(by[9], by[8]);
                                ints2[20] = Utils.getShort(by[11], by[10]);
                                ints2[21] = Utils.getShort(by[13], by[12]);
                                ints2[22] = Utils.getShort(by[15], by[14]);
                                ints2[23] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 5) {//风扇  SOC
                                ints3[16] = Utils.getShort(by[3], by[2]);
                                ints3[17] = Utils.getShort(by[5], by[4]);
                                ints3[18] = Utils.getShort(by[7], by[6]);
                                ints3[19] = Utils.getShort(by[9], by[8]);
                                ints3[20] = Utils.getShort(by[11], by[10]);
                                ints3[21] = Utils.getShort(by[13], by[12]);
                                ints3[22] = Utils.getShort(by[15], by[14]);
                                ints3[23] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 6) {//DRV8301  Fault
                                ints4[16] = Utils.getShort(by[3], by[2]);
                                ints4[17] = Utils.getShort(by[5], by[4]);
                                ints4[18] = Utils.getShort(by[7], by[6]);
                                ints4[19] = Utils.getShort(by[9], by[8]);
                                ints4[20] = Utils.getShort(by[11], by[10]);
                                ints4[21] = Utils.getShort(by[13], by[12]);
                                ints4[22] = Utils.getShort(by[15], by[14]);
                                ints4[23] = Utils.getShort(by[17], by[16]);
                            }
                        } else if (by[19] == 3) {
                            if (by[18] == 1) {
                                //电压->8,9
                                int i1 = Utils.getShort(by[7], by[6]);
                                int i2 = HexUtil.byteArrayToInt(new byte[]{by[8], by[9]});
                                int i3 = HexUtil.byteArrayToInt(new byte[]{by[10], by[11]});
                                int i4 = HexUtil.byteArrayToInt(new byte[]{by[12], by[13]});
                                //Sum of printed circuit board versions
                                int i5 = Utils.getShort(by[15], by[14]);
                                //The least significant bit of this byte is the total fault byte
                                int i6 = Utils.getShort(by[17], by[16]);
                                //电压
                                voltageInt = i1;
                                //最高温
                                maxTem = i3;
                                //最低温
                                minTem = i4;
                                //00代表过温,01代表欠温
                                String binaryReverseStr = HexUtil.toBinary(i6, 16);
                                binaryReverseStr = TextUtils.getReverse(binaryReverseStr, 0, binaryReverseStr.length()).toString();
                                info4[0] = i2 + "";
                                info4[1] = i5 + "";
                                info4[2] = String.valueOf(binaryReverseStr.charAt(0));
                                info4[3] = String.valueOf(binaryReverseStr.charAt(3));
                                info4[4] = binaryReverseStr.charAt(4) + String.valueOf(binaryReverseStr.charAt(5) + String.valueOf(binaryReverseStr.charAt(6)));
                                info4[5] = String.valueOf(binaryReverseStr.charAt(7));
                                info4[6] = binaryReverseStr.charAt(8) + String.valueOf(binaryReverseStr.charAt(9));
                                info4[7] = binaryReverseStr.charAt(10) + String.valueOf(binaryReverseStr.charAt(11));
                                info4[8] = binaryReverseStr.charAt(12) + String.valueOf(binaryReverseStr.charAt(13));
                                info4[9] = binaryReverseStr.charAt(14) + String.valueOf(binaryReverseStr.charAt(15));

                            } else if (by[18] == 2) {
                                //温度
                                ints1[24] = Utils.getShort(by[3], by[2]);
                                ints1[25] = Utils.getShort(by[5], by[4]);
                                ints1[26] = Utils.getShort(by[7], by[6]);
                                ints1[27] = Utils.getShort(by[9], by[8]);
                                ints1[28] = Utils.getShort(by[11], by[10]);
                                ints1[29] = Utils.getShort(by[13], by[12]);
                                ints1[30] = Utils.getShort(by[15], by[14]);
                                ints1[31] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 3) {//CPU负载  电流
                                ints2[24] = Utils.getShort(by[3], by[2]);
                                ints2[25] = Utils.getShort(by[5], by[4]);
                                ints2[26] = Utils.getShort(by[7], by[6]);
                                ints2[27] = Utils.getShort(by[9], by[8]);
                                ints2[28] = Utils.getShort(by[11], by[10]);
                                ints2[29] = Utils.getShort(by[13], by[12]);
                                ints2[30] = Utils.getShort(by[15], by[14]);
                                ints2[31] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 5) {//风扇  SOC
                                ints3[24] = Utils.getShort(by[3], by[2]);
                                ints3[25] = Utils.getShort(by[5], by[4]);
                                ints3[26] = Utils.getShort(by[7], by[6]);
                                ints3[27] = Utils.getShort(by[9], by[8]);
                                ints3[28] = Utils.getShort(by[11], by[10]);
                                ints3[29] = Utils.getShort(by[13], by[12]);
                                ints3[30] = Utils.getShort(by[15], by[14]);
                                ints3[31] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 6) {//DRV8301  Fault
                                ints4[24] = Utils.getShort(by[3], by[2]);
                                ints4[25] = Utils.getShort(by[5], by[4]);
                                ints4[26] = Utils.getShort(by[7], by[6]);
                                ints4[27] = Utils.getShort(by[9], by[8]);
                                ints4[28] = Utils.getShort(by[11], by[10]);
                                ints4[29] = Utils.getShort(by[13], by[12]);
                                ints4[30] = Utils.getShort(by[15], by[14]);
                                ints4[31] = Utils.getShort(by[17], by[16]);
                            }
                        } else if (by[19] == 4) {
                            if (by[18] == 1) {
                                //电压->8,9
                                int i1 = Utils.getShort(by[7], by[6]);
                                int i2 = HexUtil.byteArrayToInt(new byte[]{by[8], by[9]});
                                int i3 = HexUtil.byteArrayToInt(new byte[]{by[10], by[11]});
                                int i4 = HexUtil.byteArrayToInt(new byte[]{by[12], by[13]});
                                //Sum of printed circuit board versions
                                int i5 = Utils.getShort(by[15], by[14]);
                                //The least significant bit of this byte is the total fault byte
                                int i6 = Utils.getShort(by[17], by[16]);
                                //电压
                                voltageInt = i1;
                                //最高温
                                maxTem = i3;
                                //最低温
                                minTem = i4;
                                //00代表过温,01代表欠温
                                String binaryReverseStr = HexUtil.toBinary(i6, 16);
                                binaryReverseStr = TextUtils.getReverse(binaryReverseStr, 0, binaryReverseStr.length()).toString();
                                info5[0] = i2 + "";
                                info5[1] = i5 + "";
                                info5[2] = String.valueOf(binaryReverseStr.charAt(0));
                                info5[3] = String.valueOf(binaryReverseStr.charAt(3));
                                info5[4] = binaryReverseStr.charAt(4) + String.valueOf(binaryReverseStr.charAt(5) + String.valueOf(binaryReverseStr.charAt(6)));
                                info5[5] = String.valueOf(binaryReverseStr.charAt(7));
                                info5[6] = binaryReverseStr.charAt(8) + String.valueOf(binaryReverseStr.charAt(9));
                                info5[7] = binaryReverseStr.charAt(10) + String.valueOf(binaryReverseStr.charAt(11));
                                info5[8] = binaryReverseStr.charAt(12) + String.valueOf(binaryReverseStr.charAt(13));
                                info5[9] = binaryReverseStr.charAt(14) + String.valueOf(binaryReverseStr.charAt(15));

                            } else if (by[18] == 2) {
                                //温度
                                ints1[32] = Utils.getShort(by[3], by[2]);
                                ints1[33] = Utils.getShort(by[5], by[4]);
                                ints1[34] = Utils.getShort(by[7], by[6]);
                                ints1[35] = Utils.getShort(by[9], by[8]);
                                ints1[36] = Utils.getShort(by[11], by[10]);
                                ints1[37] = Utils.getShort(by[13], by[12]);
                                ints1[38] = Utils.getShort(by[15], by[14]);
                                ints1[39] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 3) {//CPU负载  电流
                                ints2[32] = Utils.getShort(by[3], by[2]);
                                ints2[33] = Utils.getShort(by[5], by[4]);
                                ints2[34] = Utils.getShort(by[7], by[6]);
                                ints2[35] = Utils.getShort(by[9], by[8]);
                                ints2[36] = Utils.getShort(by[11], by[10]);
                                ints2[37] = Utils.getShort(by[13], by[12]);
                                ints2[38] = Utils.getShort(by[15], by[14]);
                                ints2[39] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 5) {//风扇  SOC
                                ints3[32] = Utils.getShort(by[3], by[2]);
                                ints3[33] = Utils.getShort(by[5], by[4]);
                                ints3[34] = Utils.getShort(by[7], by[6]);
                                ints3[35] = Utils.getShort(by[9], by[8]);
                                ints3[36] = Utils.getShort(by[11], by[10]);
                                ints3[37] = Utils.getShort(by[13], by[12]);
                                ints3[38] = Utils.getShort(by[15], by[14]);
                                ints3[39] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 6) {//DRV8301  Fault
                                ints4[32] = Utils.getShort(by[3], by[2]);
                                ints4[33] = Utils.getShort(by[5], by[4]);
                                ints4[34] = Utils.getShort(by[7], by[6]);
                                ints4[35] = Utils.getShort(by[9], by[8]);
                                ints4[36] = Utils.getShort(by[11], by[10]);
                                ints4[37] = Utils.getShort(by[13], by[12]);
                                ints4[38] = Utils.getShort(by[15], by[14]);
                                ints4[39] = Utils.getShort(by[17], by[16]);
                            }
                        } else if (by[19] == 5) {
                            if (by[18] == 1) {
                                //电压->8,9
                                int i1 = Utils.getShort(by[7], by[6]);
                                int i2 = HexUtil.byteArrayToInt(new byte[]{by[8], by[9]});
                                int i3 = HexUtil.byteArrayToInt(new byte[]{by[10], by[11]});
                                int i4 = HexUtil.byteArrayToInt(new byte[]{by[12], by[13]});
                                //Sum of printed circuit board versions
                                int i5 = Utils.getShort(by[15], by[14]);
                                //The least significant bit of this byte is the total fault byte
                                int i6 = Utils.getShort(by[17], by[16]);
                                //电压
                                voltageInt = i1;
                                //最高温
                                maxTem = i3;
                                //最低温
                                minTem = i4;
                                //00代表过温,01代表欠温
                                String binaryReverseStr = HexUtil.toBinary(i6, 16);
                                binaryReverseStr = TextUtils.getReverse(binaryReverseStr, 0, binaryReverseStr.length()).toString();
                                info6[0] = i2 + "";
                                info6[1] = i5 + "";
                                info6[2] = String.valueOf(binaryReverseStr.charAt(0));
                                info6[3] = String.valueOf(binaryReverseStr.charAt(3));
                                info6[4] = binaryReverseStr.charAt(4) + String.valueOf(binaryReverseStr.charAt(5) + String.valueOf(binaryReverseStr.charAt(6)));
                                info6[5] = String.valueOf(binaryReverseStr.charAt(7));
                                info6[6] = binaryReverseStr.charAt(8) + String.valueOf(binaryReverseStr.charAt(9));
                                info6[7] = binaryReverseStr.charAt(10) + String.valueOf(binaryReverseStr.charAt(11));
                                info6[8] = binaryReverseStr.charAt(12) + String.valueOf(binaryReverseStr.charAt(13));
                                info6[9] = binaryReverseStr.charAt(14) + String.valueOf(binaryReverseStr.charAt(15));
                            } else if (by[18] == 2) {
                                //温度
                                ints1[40] = Utils.getShort(by[3], by[2]);
                                ints1[41] = Utils.getShort(by[5], by[4]);
                                ints1[42] = Utils.getShort(by[7], by[6]);
                                ints1[43] = Utils.getShort(by[9], by[8]);
                                ints1[44] = Utils.getShort(by[11], by[10]);
                                ints1[45] = Utils.getShort(by[13], by[12]);
                                ints1[46] = Utils.getShort(by[15], by[14]);
                                ints1[47] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 3) {//CPU负载  电流
                                ints2[40] = Utils.getShort(by[3], by[2]);
                                ints2[41] = Utils.getShort(by[5], by[4]);
                                ints2[42] = Utils.getShort(by[7], by[6]);
                                ints2[43] = Utils.getShort(by[9], by[8]);
                                ints2[44] = Utils.getShort(by[11], by[10]);
                                ints2[45] = Utils.getShort(by[13], by[12]);
                                ints2[46] = Utils.getShort(by[15], by[14]);
                                ints2[47] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 5) {//风扇  SOC
                                ints3[40] = Utils.getShort(by[3], by[2]);
                                ints3[41] = Utils.getShort(by[5], by[4]);
                                ints3[42] = Utils.getShort(by[7], by[6]);
                                ints3[43] = Utils.getShort(by[9], by[8]);
                                ints3[44] = Utils.getShort(by[11], by[10]);
                                ints3[45] = Utils.getShort(by[13], by[12]);
                                ints3[46] = Utils.getShort(by[15], by[14]);
                                ints3[47] = Utils.getShort(by[17], by[16]);
                            } else if (by[18] == 6) {//DRV8301  Fault
                                ints4[40] = Utils.getShort(by[3], by[2]);
                                ints4[41] = Utils.getShort(by[5], by[4]);
                                ints4[42] = Utils.getShort(by[7], by[6]);
                                ints4[43] = Utils.getShort(by[9], by[8]);
                                ints4[44] = Utils.getShort(by[11], by[10]);
                                ints4[45] = Utils.getShort(by[13], by[12]);
                                ints4[46] = Utils.getShort(by[15], by[14]);
                                ints4[47] = Utils.getShort(by[17], by[16]);
                            }
                        } else {
                            // This value is replaced right after by the line that marks the
                            // frame's end.
                            if (mStringBuilder.length() > 200) {
                                minLength = 48;//删除前48个字符
                            }
                        }
                        // Diagnostic frames, like riding frames, mark everything up to their end
                        // for removal.
                        minLength = (i + 24) * 2;
                        // continue moves on to the next start offset; frames found later in the
                        // same buffer are also decoded and move minLength further.
                        continue;
                    }
                    // Reached only after a by[19] == 24 frame, and marks everything up to the end
                    // of this frame for removal.
                    minLength = (i + 24) * 2;//delete through the end of this frame
                }
            }

            // Everything up to the end of the last matched frame leaves the front of the buffer
            // per call. The early returns inside the riding branch skip this line, so the buffer
            // then stays as it is until a later call.
            mStringBuilder.delete(0, minLength);
        }

    }

    @Override
    public void onPause() {
        // Saves the history on every pause, so it survives even if onDestroyView never runs. The
        // list is serialized without its lock.
        super.onPause();
        if (vehicleList != null) {
            Gson gson = new Gson();
            String json = gson.toJson(vehicleList);
            EasySP.init(getActivity()).putString("VehicleBean", json);//保存返回的列表
        }
    }

    /**
     * 显示温度
     */
    private void showTemp(double temp) {
        // Maps the temperature to one of the right-side gauge images by range; bands are closed at
        // their lower end except 40..48 inclusive and 48 < t <= 53. Example: 36.53 is in 30..40
        // and shows right_icon8.
        if (temp < -15) {
            ivRight.setBackgroundResource(R.mipmap.right_icon0);
        } else if (-15 <= temp && temp < -12) {
            ivRight.setBackgroundResource(R.mipmap.right_icon1);
        } else if (-12 <= temp && temp < -10) {
            ivRight.setBackgroundResource(R.mipmap.right_icon2);
        } else if (-10 <= temp && temp < -8) {
            ivRight.setBackgroundResource(R.mipmap.right_icon3);
        } else if (-8 <= temp && temp < 10) {
            ivRight.setBackgroundResource(R.mipmap.right_icon4);
        } else if (10 <= temp && temp < 15) {
            ivRight.setBackgroundResource(R.mipmap.right_icon5);
        } else if (15 <= temp && temp < 19) {
            ivRight.setBackgroundResource(R.mipmap.right_icon61);
        } else if (19 <= temp && temp < 22) {
            ivRight.setBackgroundResource(R.mipmap.right_icon6);
        } else if (22 <= temp && temp < 26) {
            ivRight.setBackgroundResource(R.mipmap.right_icon71);
        } else if (26 <= temp && temp < 30) {
            ivRight.setBackgroundResource(R.mipmap.right_icon7);
        } else if (30 <= temp && temp < 40) {
            ivRight.setBackgroundResource(R.mipmap.right_icon8);
        } else if (40 <= temp && temp <= 48) {
            ivRight.setBackgroundResource(R.mipmap.right_icon91);
        } else if (48 < temp && temp <= 53) {
            ivRight.setBackgroundResource(R.mipmap.right_icon9);
        } else if (53 < temp && temp < 60) {
            ivRight.setBackgroundResource(R.mipmap.right_icon10);
        } else if (60 <= temp && temp < 70) {
            ivRight.setBackgroundResource(R.mipmap.right_icon11);
        } else if (70 <= temp && temp < 78) {
            ivRight.setBackgroundResource(R.mipmap.right_icon12);
        } else if (78 <= temp && temp < 82) {
            ivRight.setBackgroundResource(R.mipmap.right_icon13);
        } else if (82 <= temp) {
            ivRight.setBackgroundResource(R.mipmap.right_icon14);
        }
    }

    /**
     * 显示电量
     */
    private void showVoltage(int bettery) {
        // Maps the raw voltage word to a percentage and gauge image in 10 % steps. 6550 or more is
        // 100 %, and each lower band is 130 to 140 wide down to 5320; 6000 falls in 5990..6130 and
        // shows 60 %. Below 5320 shows 0 %.
        if (bettery >= 6550) {
            tvElectricQuantity.setText(TextUtil.changTVsize("100%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("100%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon10);
        } else if (bettery < 6550 && bettery >= 6410) {
            tvElectricQuantity.setText(TextUtil.changTVsize("90%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("90%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon9);
        } else if (bettery < 6410 && bettery >= 6270) {
            tvElectricQuantity.setText(TextUtil.changTVsize("80%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("80%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon8);
        } else if (bettery < 6270 && bettery >= 6130) {
            tvElectricQuantity.setText(TextUtil.changTVsize("70%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("70%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon7);
        } else if (bettery < 6130 && bettery >= 5990) {
            tvElectricQuantity.setText(TextUtil.changTVsize("60%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("60%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon6);
        } else if (bettery < 5990 && bettery >= 5850) {
            tvElectricQuantity.setText(TextUtil.changTVsize("50%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("50%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon5);
        } else if (bettery < 5850 && bettery >= 5720) {
            tvElectricQuantity.setText(TextUtil.changTVsize("40%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("40%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon4);
        } else if (bettery < 5720 && bettery >= 5580) {
            tvElectricQuantity.setText(TextUtil.changTVsize("30%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("30%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon3);
        } else if (bettery < 5580 && bettery >= 5450) {
            tvElectricQuantity.setText(TextUtil.changTVsize("20%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("20%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon2);
        } else if (bettery < 5450 && bettery >= 5320) {//53.2
            tvElectricQuantity.setText(TextUtil.changTVsize("10%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("10%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon1);
        } else {
            // Anything below the lowest band, including negative values, shows 0 %.
            tvElectricQuantity.setText(TextUtil.changTVsize("0%"));
            tvDumpEnergy.setText(TextUtil.changTVsize("0%"));
            ivLeft.setBackgroundResource(R.mipmap.left_icon0);
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistering first stops EasyBLE callbacks from touching views while the rest is torn
        // down.
        EasyBLE.getInstance().unregisterObserver(this);
        // Only pending distance is saved; initView re-sends it on the next start.
        if (updateMile2 > 0) {
            EasySP.init(getActivity()).putInt("updateMile", updateMile2);
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (vibratorT != null) {
            vibratorT.cancel();
            vibratorT = null;
        }

        // EasyBLE is released and destroyed, so it must be set up again before another use.
        EasyBLE.getInstance().disconnectAllConnections();
        EasyBLE.getInstance().releaseAllConnections();
        EasyBLE.getInstance().release();
        // 释放所有资源
        EasyBLE.getInstance().destroy();
        // Timers are cancelled so no watchdog or snapshot task runs against the destroyed view.
        if (camera != null) {
            camera.destroy();
        }
        if (switchTimer != null) {
            switchTimer.cancel();
            switchTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Location updates stop and the client is dropped; a failed initLocation leaves it null,
        // which this check allows.
        if (mMediaScanner != null) {
            mMediaScanner.disconnect();
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Writes a command to the SPP write characteristic of the current connection. Synchronized so
     * two clicks cannot interleave building and queuing their writes. Does nothing without a
     * connection.
     */
    private synchronized void sendData(byte[] data) {
        if (connect == null) {
            return;
        }
        WriteCharacteristicBuilder writeCharacteristicBuilder = new RequestBuilderFactory().getWriteCharacteristicBuilder(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), data);
        // Uses write-without-response when the characteristic supports it, otherwise the default
        // write with response.
        boolean b = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        int writeType = b ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // Packets are MTU - 3 bytes, since an ATT write carries 3 bytes of header; with the
        // default MTU 23 that is 20 bytes. Packets are 5 ms apart, requests 10 ms apart, and each
        // waits for its write result.
        WriteOptions build = new WriteOptions.Builder().setPackageSize(connect.getMtu() - 3).setPackageWriteDelayMillis(5).setRequestWriteDelayMillis(10).setWaitWriteResult(true).setWriteType(writeType).build();
        writeCharacteristicBuilder.setWriteOptions(build);
        writeCharacteristicBuilder.build().execute(connect);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the reminder speed and the unit each time the screen returns, so changes made in
        // the settings screen take effect.
        String sp = EasySP.init(getActivity()).getString("address");
        speed_num = EasySP.init(getActivity()).getInt("remind_speed_num");
        Unit_type = EasySP.init(getActivity()).getInt("Unit_type");
        // The saved address is checked against EasyBLE's live connections. If none exists, the
        // screen is reset to the no-wheel state, which also releases all connections.
        if (!TextUtils.isEmpty(sp)) {
            // A found connection replaces connect, so sendData writes to it.
            connect = EasyBLE.getInstance().getConnection(sp);
            if (connect != null) {
                //有连接
                relative_device.setVisibility(View.GONE);
            } else {
                disConnectBleState();
            }
        } else {
            disConnectBleState();
        }
    }

    private void showPermissionDialog(String message, String positiveText, int type) {
        // Shared location or permission dialog. The negative button only closes it. type 1 retries
        // the BLE setup if location permission is already granted, otherwise it opens location
        // settings; any other type opens location settings directly.
        baseCircleDialog = new CircleDialog.Builder()
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.isShowBottomDivider = false;//不显示分隔线
                    }
                })
                .setTitle(getString(R.string.hint))
                .setCanceledOnTouchOutside(false)
                .setNegative(getString(R.string.cancle), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // Colours are ARGB ints; sizes are dialog-library units.
                        params.textColor = 0xffee381e;  //按钮字体颜色
                        params.textSize = 20;
                        params.height = 48;
                    }
                })
                .setWidth(0.7f)
                .setText(message)
                .setTextColor(getResources().getColor(R.color.qmui_config_color_75_pure_black))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.textColor = Color.BLACK;  //文字字体颜色
                        params.textSize = 16;
                        params.padding = new int[]{20, 20, 20, 20};
                    }
                })
                .setPositive(positiveText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("TAG", "onClick: ========type=======" + type);
                        if (type == 1) {
                            if (Utils.checkLocationPermission(getContext())) {
                                refuseBle = false;
                                showPermission();
                            } else {
                                Log.e("TAG", "onClick: ========checkLocationPermission==========");
                                Intent enabler = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                // Request code 110; cancelling from that screen dismisses this
                                // dialog in onActivityResult.
                                startActivityForResult(enabler, 110);
                            }
                        } else {
                            Intent enabler = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(enabler, 110);
                        }
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = 0xff9b9b9b;  //按钮字体颜色
                        params.textSize = 20;
                        params.height = 48;
                    }
                })
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Layout inflated by BaseFragment.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    /**
     * Loading, stop-loading and error callbacks from the view contract have no effect on this
     * screen.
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
     * One handler for all bound buttons, switched on the view id.
     */
    @OnClick({R.id.linear_bottom, R.id.linear, R.id.linear_camera, R.id.ibtn_bottom, R.id.linear_video, R.id.linear_ight, R.id.linear_whistle, R.id.relative_top_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the bottom status panel and hides the button row and this button; tapping the
            // panel or top area reverses it.
            case R.id.ibtn_bottom://显示/隐藏状态栏
                linearBottom.setVisibility(View.VISIBLE);
                linearBtn.setVisibility(View.GONE);
                ibtnBottom.setVisibility(View.GONE);
                break;
            case R.id.linear: //搜索设备
                // Search ignores fast repeat taps. With Bluetooth off it asks to turn it on
                // without a request code, so refuseBle is not set from here. Otherwise it clears
                // the list, clears refuseBle and runs showPermission again, which restarts the
                // scan.
                if (Utils.isFastClick()) {
                    return;
                }
                if (!EasyBLE.getInstance().isBluetoothOn()) {
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enabler);
                } else {
                    EasyBLE.getInstance().stopScan();
                    devicelistAdapter.getDataList().clear();
                    devicelistAdapter.notifyDataSetChanged();
                    refuseBle = false;
                    showPermission();
                }
                break;
            case R.id.linear_bottom: //隐藏状态
            case R.id.relative_top_layout:
                // Hides the status panel and shows the top area and buttons. While the camera
                // preview is visible, the same tap also starts or stops screen recording.
                int visibility = linearBottom.getVisibility();
                Log.e("TAG", "onViewClicked: >>>>>>>linear_bottom>>>>>>" + visibility);
                if (visibility == View.VISIBLE) {
                    linearBottom.setVisibility(View.GONE);
                }
                relativeTop.setVisibility(View.VISIBLE);
                linearBtn.setVisibility(View.VISIBLE);
                ibtnBottom.setVisibility(View.VISIBLE);
                //行车画面显示时，点击开始或停止录屏
                int visibility1 = camera.getVisibility();
                Log.e("22", "====visibility1======" + visibility1);
                if (visibility1 == View.VISIBLE) {
                    startVideo();
                }
                break;
            case R.id.linear_camera: //拍照
                // On Android 13 and later media access uses READ_MEDIA_IMAGES; earlier versions
                // need external storage read and write. Both also need audio and camera, and the
                // photo screen opens only if all are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//高版本

                    rxPermissions
                            .request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // The photo screen receives the trip figures: top speed,
                                    // session distance, average speed text and city.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("maxSpeed", maxSpeed);
                                    bundle.putInt("mileageInt", mileageInt);
                                    bundle.putString("averageInt", averageInt);
                                    bundle.putString("cityStr", cityStr);
                                    startActivity(CameraActivity.class, bundle);
                                }
                            });
                } else {
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("maxSpeed", maxSpeed);
                                    bundle.putInt("mileageInt", mileageInt);
                                    bundle.putString("averageInt", averageInt);
                                    bundle.putString("cityStr", cityStr);
                                    startActivity(CameraActivity.class, bundle);
                                }
                            });
                }
                break;
            case R.id.linear_video: //行车
                // The riding video opens only if all permissions are granted; goVedio toggles the
                // preview.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//高版本
                    rxPermissions
                            .request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    goVedio();
                                }
                            });
                } else {
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    goVedio();
                                }
                            });
                }
                break;
            case R.id.linear_ight://灯光
                // Device type 8 cycles 0 → 1 → 2 → 0 in the app, sends the command for the new
                // mode and updates the icon at once, because later frames do not change lightMode
                // for this type.
                if (devideType == 0x08) {
                    if (lightMode == 0) {
                        lightMode = 1;
                        sendData("Q".getBytes());
                    } else if (lightMode == 1) {
                        lightMode = 2;
                        sendData("T".getBytes());
                    } else if (lightMode == 2) {
                        lightMode = 0;
                        sendData("E".getBytes());
                    }
                    Log.e("TAG", "onViewClicked: >>>>>linear_ight>>>>>>>>>" + lightMode);
                    if (lightMode == 0) {//关
                        IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon);
                        IconTextView2.setIconColorResource(R.color.color_1D8DB3);
                        IconTextView2.setTextColor(getResources().getColor(R.color.color_1D8DB3));
                        vView22.setBackgroundResource(R.drawable.lines_shape);
                    } else if (lightMode == 1) {//开
                        IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon2);
                        IconTextView2.setIconColorResource(R.color.color_17D0FF);
                        IconTextView2.setTextColor(getResources().getColor(R.color.white));
                        vView22.setBackgroundResource(R.drawable.lines_shape2);
                    } else if (lightMode == 2) {//呼吸
                        IconTextView2.setVectorDrawableTop(R.mipmap.home_light_icon2);
                        IconTextView2.setIconColorResource(R.color.color_17D0FF);
                        IconTextView2.setTextColor(getResources().getColor(R.color.white));
                        vView22.setBackgroundResource(R.drawable.lines_shape2);
                    }
                } else if (devideType == 0XCD) {
                    if (lightMode == 0) {
                        sendData("Q".getBytes());
                    } else if (lightMode == 1) {
                        sendData("T".getBytes());
                    } else if (lightMode == 2) {
                        sendData("E".getBytes());
                    } else if (lightMode == 3) {
                        sendData("R".getBytes());
                    }
                } else {
                    if (lightMode == 0) {
                        sendData("Q".getBytes());
                    } else if (lightMode == 1) {
                        sendData("T".getBytes());
                    } else if (lightMode == 2) {
                        sendData("E".getBytes());
                    }
                }

                break;
            case R.id.linear_whistle://喇叭
                // Sends the single ASCII byte b, highlights the horn icon, and posts its reset for
                // one second later.
                sendData("b".getBytes());
                IconTextView1.setVectorDrawableTop(R.mipmap.whistle_icon);
                IconTextView1.setIconColorResource(R.color.color_17D0FF);
                IconTextView1.setTextColor(getResources().getColor(R.color.white));
                vView11.setBackgroundResource(R.drawable.lines_shape2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when the reset runs.
                        requireActivity().runOnUiThread(() -> {
                            IconTextView1.setVectorDrawableTop(R.mipmap.whistle_icon1);
                            IconTextView1.setIconColorResource(R.color.color_1D8DB3);
                            IconTextView1.setTextColor(getResources().getColor(R.color.color_1D8DB3));
                            vView11.setBackgroundResource(R.drawable.lines_shape);
                        });
                    }
                }, 1000);
                break;
        }
    }

    private void goVedio() {
        // Toggles the riding camera. If the preview is showing, it stops recording and closes the
        // camera; otherwise it opens the preview full screen and highlights the video button.
        int visibility = camera.getVisibility();
        if (visibility == View.VISIBLE) {
            doMediaRecorderStop();
            relativeTopbar.setVisibility(View.VISIBLE);
            doServiceStop(0);
        } else {
            // The top bar is hidden while the preview is open and shown again when it closes.
            relativeTopbar.setVisibility(View.INVISIBLE);
            ((MainActivity) getActivity()).setVisit(false);
            camera.setLifecycleOwner(this);
            // Snapshot size is capped at the screen size in pixels.
            camera.setSnapshotMaxHeight(dm.heightPixels);
            camera.setSnapshotMaxWidth(dm.widthPixels);
            camera.setVisibility(View.VISIBLE);
            IconTextView4.setVectorDrawableTop(R.mipmap.video_icon);
            IconTextView4.setIconColorResource(R.color.color_17D0FF);
            IconTextView4.setTextColor(getResources().getColor(R.color.white));
            vView44.setBackgroundResource(R.drawable.lines_shape2);
        }
    }

    private void startVideo() {
        // Fast repeat taps are ignored. Otherwise recording starts through the service if not
        // running, or stops while the preview stays open, since ret 1 does not close the camera.
        if (!Utils.isFastClick()) {
            boolean start = MediaProjectionHelper.getInstance().isStart();
            if (!start) {//开始录屏
                doServiceStart();
            } else {
                doMediaRecorderStop();
                doServiceStop(1);
            }
        }
    }

    private void initLocation() {
        // Starts Baidu location with updates every 1000 ms. Only the altitude is used, for the
        // altitude label.
        LocationClient mLocationClient = null;
        // If constructing the client throws, location is skipped and locationClient stays null.
        try {
            mLocationClient = new LocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double altitude = bdLocation.getAltitude();//海拔高度
                // Below 1000 the altitude shows in metres; from 1000 it is divided by 1000 and
                // shown with the km or mile label by unit.
                if (altitude < 1000) {
                    String format = String.format("%.2f", altitude);
                    tvAltitude.setText(TextUtil.changTVsize(format + "m"));
                } else {
                    String format = String.format("%.2f", altitude / 1000);
                    if (Unit_type == 1) {
                        tvAltitude.setText(TextUtil.changTVsize4(format + "mile"));
                    } else {
                        tvAltitude.setText(TextUtil.changTVsize2(format + "km"));
                    }
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        option.SetIgnoreCacheException(false);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false
        option.setOpenGps(true);
        //可选，默认false,设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);
        //可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(false);
        // Options must be set before start; locationClient keeps the client for onDestroyView to
        // stop.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        locationClient = mLocationClient;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the enable-Bluetooth request (120), the location-settings request (110) and the
        // screen-capture permission result.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult: >>>>>>>>>>>>>>>>>>>>>" + requestCode + ">>>>>" + resultCode);
        // Cancelling the Bluetooth prompt sets refuseBle, so showPermission stops asking.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 120) {//不开蓝牙
                refuseBle = true;
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 110) {//不开GPS
                if (baseCircleDialog != null) {
                    if (baseCircleDialog.isVisible()) {
                        baseCircleDialog.dismiss();
                    }
                }
            }
        }
        // The capture result is always passed to createVirtualDisplay. A cancelled result stops
        // the service and closes the camera; any other result starts the marker blinking and
        // recording.
        if (requestCode == MediaProjectionHelper.REQUEST_CODE) {
            //初始化MediaProjectionHelper中的MediaProjection对象
            MediaProjectionHelper.getInstance().createVirtualDisplay(requestCode, resultCode, data, true, true);
            if (resultCode == Activity.RESULT_CANCELED) {
                doServiceStop(0);
            } else {
                //获取到resultCode和data后,开启录屏
                startAnimation();
                doMediaRecorderStart();
            }
        }
    }

    /**
     * 开启录屏服务
     */
    private void doServiceStart() {
        // Starts the recording service; the capture permission result then comes back to
        // onActivityResult under MediaProjectionHelper.REQUEST_CODE.
        MediaProjectionHelper.getInstance().startService(getActivity());
    }

    /**
     * 停止录屏服务
     */
    private void doServiceStop(int ret) {
        // ret 0 also closes the camera and restores the top bar and video button; any other value
        // only stops the service.
        MediaProjectionHelper.getInstance().stopService(getActivity());
        if (ret == 0) {
            MainActivity mainActivity = (MainActivity) getActivity();
            relativeTopbar.setVisibility(View.VISIBLE);
            mainActivity.setVisit(true);
            camera.setVisibility(View.GONE);
            camera.clearCameraListeners();
            camera.close();
            IconTextView4.setVectorDrawableTop(R.mipmap.video_icon);
            IconTextView4.setIconColorResource(R.color.color_1D8DB3);
            IconTextView4.setTextColor(getResources().getColor(R.color.color_1D8DB3));
            vView44.setBackgroundResource(R.drawable.lines_shape);
        }
    }

    /**
     * 初始化录屏需要的数据
     */
    private void initData() {
        // Supplies the ongoing notification used while recording runs.
        MediaProjectionHelper.getInstance().setNotificationEngine(new MediaProjectionNotificationEngine() {

            @Override
            public Notification getNotification() {
                String notice = getString(R.string.home_media_s);
                return NotificationHelper.getInstance().createSystem().setOngoing(true).setTicker(notice).setContentText(notice).setDefaults(Notification.DEFAULT_ALL).build();
            }
        });
    }

    /**
     * 开始录制
     */
    private void doMediaRecorderStart() {
        // On success the new file is announced to the media scanner by broadcast, and the video
        // edit screen opens with its path. On failure a toast appears and the camera UI is
        // restored, as in doServiceStop(0).
        MediaProjectionHelper.getInstance().startMediaRecorder(new MediaRecorderCallback() {

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                Intent scanningIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanningIntent.setData(Uri.fromFile(file));
                getActivity().sendBroadcast(scanningIntent);
                ToastUtils.showShort(getString(R.string.home_record));
                String videoUrl = file.toString();
                Bundle bundle = new Bundle();
                bundle.putString("videoUrl", videoUrl);
                startActivity(VideoEditActivity.class, bundle);
            }

            @Override
            public void onFail() {
                super.onFail();
                ToastUtils.showShort(getString(R.string.home_fi));
                MainActivity mainActivity = (MainActivity) getActivity();
                relativeTopbar.setVisibility(View.VISIBLE);
                mainActivity.setVisit(true);
                camera.setVisibility(View.GONE);
                camera.clearCameraListeners();
                camera.close();
                IconTextView4.setVectorDrawableTop(R.mipmap.video_icon);
                IconTextView4.setIconColorResource(R.color.color_1D8DB3);
                IconTextView4.setTextColor(getResources().getColor(R.color.color_1D8DB3));
                vView44.setBackgroundResource(R.drawable.lines_shape);
            }
        });
    }

    /**
     * 当前页面不可见时,停止录制
     */
    @Override
    public void onStop() {
        // Leaving the screen stops recording and hides the camera; the camera is closed only if it
        // is open.
        super.onStop();
        doMediaRecorderStop();
        ((MainActivity) getActivity()).setVisit(true);
        camera.setVisibility(View.GONE);
        if (camera.isOpened()) {
            camera.clearCameraListeners();
            camera.close();
        }
    }

    /**
     * 仅停止录制,不停止服务
     */
    private void doMediaRecorderStop() {
        // Stops the marker and the recorder but leaves the service running.
        stopAnimation();
        MediaProjectionHelper.getInstance().stopMediaRecorder();
    }

    @Override
    public void returnUpdate(LoginBean loginBean) {
        // A response with code 0 accepts the pending distance: the saved copy is removed, and
        // updateMile2 is folded into updateMile, so the next upload sends only distance gained
        // after this point. Any other code or a null bean keeps it pending.
        if (loginBean != null) {
            if (loginBean.getCode() == 0) {
                EasySP.init(getActivity()).remove("updateMile");
                updateMile += updateMile2;
                updateMile2 = 0;
            }
        }
    }
}
