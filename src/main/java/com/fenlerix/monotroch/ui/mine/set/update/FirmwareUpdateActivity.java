/*
 * Runs a firmware update for a Bluetooth LE device whose address is stored in preferences. The
 * screen reuses or re-establishes a connection and enables notifications on the serial-style
 * service. It then asks for the version by writing "V". Pressing the update button polls the
 * device with "!" and "@" until it answers with a single 0x02 byte, and that answer starts a file
 * download. When the download finishes, a YModem sender streams the file through sendData(byte[]),
 * and notification bytes are fed back to it. The flags ischeck and startUpdate decide whether
 * incoming notifications are read as version or handshake replies or are passed to the transfer.
 */
package com.fenlerix.monotroch.ui.mine.set.update;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.util.ToastUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.bean.Item;
import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.ConnectionConfiguration;
import com.fenlerix.monotroch.ble.ConnectionState;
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
import com.fenlerix.monotroch.update.YModem;
import com.fenlerix.monotroch.update.YModemListener;
import com.fenlerix.monotroch.view.sectorprogressview.ColorfulRingProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import rx.functions.Action1;

public class FirmwareUpdateActivity extends BaseActivity implements EventObserver {


    /**
     * 更新成功
     */
    private final static int UP_SUCCESS = 0;

    /**
     * 更新失败
     */
    private final static int UP_FAIL = 1;

    private static final String TAG = "设备升级";
    private static final int FILE_RESULT_CODE = 200;
    /**
     * 更新出现错误
     */
    private final static int UP_ERROR = 2;
    public static final int SELECT_DEVICE_RESULT_CODE = 300;
    /**
     * 传输失败
     */
    private final static int UP_PROGRESS_FAIL = 3;

    /**
     * 更新进行中
     */
    private final static int UP_PROGRESS_LOADING = 4;

    /**
     * 请选择设备
     */
    private final static int UP_NO_SELECT_DEVICE = 5;

    /**
     * 请选择文件
     */
    private final static int UP_NO_SELECT_FILE = 6;

    /**
     * 准备中
     */
    private final static int UP_SET_OUT = 7;

    @BindView(R.id.main_linearLayout)
    RelativeLayout mainLinearLayout;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btn_update)
    QMUIRoundButton btnUpdate;
    @BindView(R.id.crpv)
    ColorfulRingProgressView crpv;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_alertMessage)
    TextView tvAlertMessage;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tv_perfectBug)
    TextView tvPerfectBug;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv)
    TextView tv;

    private RxPermissions rxPermissions;

    private QMUITipDialog tipDialog;

    private File file;

    private boolean needUpdate;

    private YModem ymodem;

    private double upProgress;

    private String url;
    private String pkgName;
    private String apkWrap;
    /**
     * Set when the user declines the system Bluetooth-enable prompt (request 120 returning result
     * 0), so showPermission stops prompting again until a dialog's confirm button clears it.
     */
    private boolean refuseBle = false;
    private BaseCircleDialog baseCircleDialog;
    private QMUITipDialog connectDialog;

    /**
     * 是否正在连接
     */
    private boolean isConnecting = false;
    /**
     * Drops every existing connection first so only the target address is held, then stores the
     * new Connection in connect, which sendData(byte[]) and setNotifi read.
     */
    private void connectBle(String address){
        EasyBLE.getInstance().disconnectAllConnections();
        connect = EasyBLE.getInstance().connect(address, config);
    }
    /**
     * Receives results from the scan started in showPermission and connects only to the device
     * whose address equals the stored "address" preference.
     */
    private final ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {

        }

        @Override
        public void onScanResult(Device device, boolean isConnectedBySys) {
            String address = device.getAddress();
            String name = device.getName();
            // Devices without a name are skipped; a device needs a name containing one of the two
            // accepted substrings and an address equal to the stored one before a connection is
            // tried.
            if (!TextUtils.isEmpty(name)){
                if((name.contains("GotWay") || name.contains("BEGODE"))){
                    //开始连接设备
                    String string = EasySP.init(FirmwareUpdateActivity.this).getString("address");
                    if(address.equals(string)){
                        // Repeated scan results for the same device would otherwise start several
                        // connections; the flag is cleared again on RELEASED or DISCONNECTED.
                        if (!isConnecting){
                            isConnecting = true;
                            connectBle(address);
                        }
                    }
                }
            }



        }


        @Override
        public void onScanStop() {

        }

        @Override
        public void onScanError(int errorCode, String errorMsg) {
            // Error 0 shows dialog type 1, whose confirm button asks for permissions again; error
            // 1 shows type 2, which opens the location settings; error 2 is only logged, and any
            // other code is ignored.
            switch (errorCode) {
                case 0:
                    showPermissionDialog(getString(R.string.lack_location),getString(R.string.focus_que),1);
                    break;
                case 1:
                    showPermissionDialog(getString(R.string.add_location),getString(R.string.home_open),2);
                    break;
                case 2:
                    Log.e("TAG", "onScanError: 搜索失败");
                    break;
            }

        }
    };
    /**
     * 蓝牙连接参数管理类
     */
    private ConnectionConfiguration config;
    private Connection connect;
    /**
     * A flat list holding each discovered GATT service followed by its characteristics; setNotifi
     * rebuilds it every time services are discovered.
     */
    private final List<Item> itemList = new ArrayList<>();


    /**
     * True while notifications are read as version or handshake replies. It is cleared when 0x02
     * arrives, and after that the bytes go to the YModem transfer.
     */
    private boolean ischeck;
    /**
     * Set when the firmware download starts; onCharacteristicChanged passes bytes to YModem only
     * while this is true.
     */
    private boolean startUpdate;
    /**
     * Holds the number parsed from the last two characters of a 9-byte version reply.
     */
    private int currentVersion;


    /**
     * Address read from preferences in initView; the button press and the post-download step use
     * it to look up the live connection.
     */
    private String addressCurrent;

    /**
     * Poll timer created by sendData(). It is cancelled when 0x02 arrives, when the 12 s limit
     * passes, or in onDestroy.
     */
    private Timer timer;
    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_update;
    }
    @Override
    public void initPresenter() {

    }
    /**
     * Connect-timeout timer created by timerShgow; it is cancelled once services are discovered or
     * in onDestroy.
     */
    private Timer showTimer;

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.set_firmware).setTextColor(ContextCompat.getColor(this,R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this,R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left,R.mipmap.arr_left).setOnClickListener(view -> finish());
        connectDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.home_conn))
                .create();
        // pkgName becomes the file name that YModem sends, apkWrap is appended to the download
        // base address, and perfectBug is shown as it is.
        Intent intent = getIntent();
        if(intent != null){
            pkgName =  intent.getStringExtra("pkgName");
            apkWrap = intent.getStringExtra("apkWrap");
            String perfectBug =  getIntent().getStringExtra("perfectBug");
            tvPerfectBug.setText(perfectBug);
        }
        //升级链接地址
        url = "http://one-api.vendor.example/imgs/"+apkWrap;
        // These connection parameters are used by connectBle: a 4000 ms connect timeout, 1000 ms
        // per request, a limit of 2 reconnect tries, and automatic reconnect off.
        config = new ConnectionConfiguration();
        config.setConnectTimeoutMillis(4000);
        config.setRequestTimeoutMillis(1000);
        config.setTryReconnectMaxTimes(2);
        config.setAutoReconnect(false);
        EasyBLE.getInstance().setLogEnabled(false);
        // Registration comes before any connection attempt so that state and notification events
        // for it reach this activity.
        EasyBLE.getInstance().registerObserver(this);
        EasyBLE.getInstance().addScanListener(scanListener);
        addressCurrent = EasySP.init(this).getString("address");
        String deviceName = EasySP.init(this).getString("deviceName", "BEGODE");
        tvDeviceName.setText(deviceName);
        // A stored connection whose services are already discovered is reused and asked for its
        // version at once. Any other state shows the type 3 dialog, which offers to scan and
        // reconnect. With no stored address nothing is sent here.
        if (!TextUtils.isEmpty(addressCurrent)){
            connect = EasyBLE.getInstance().getConnection(addressCurrent);
            if (connect == null||connect.getConnectionState() != ConnectionState.SERVICE_DISCOVERED){
                showPermissionDialog("设备未连接","确定",3);
            }else {
                ischeck = true;
                sendData("V".getBytes());
            }
        }


    }

    /**
     * SERVICE_DISCOVERED cancels the connect timeout and enables notifications. DISCONNECTED
     * clears isConnecting and shows the reconnect dialog, and RELEASED only clears isConnecting.
     */
    @Override
    @Observe
    public void onConnectionStateChanged(Device device) {
        switch (device.getConnectionState()) {
            case RELEASED:
                isConnecting = false;

                break;
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在连接");
                break;
            case SERVICE_DISCOVERED:
                if(showTimer!=null){
                    showTimer.cancel();
                    showTimer = null;
                }
                setNotifi();
                break;
            case DISCONNECTED:
                isConnecting = false;
                showPermissionDialog("设备未连接","确定",3);
                break;
            case DISCONNECTING:
                //正在断开连接中...
                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在搜索重连");
                break;
        }
    }

    /**
     * Asks for the Bluetooth and location permissions. If Bluetooth is off, it prompts to enable
     * it unless the user refused before. If Bluetooth is on, it shows the connecting dialog,
     * starts the 8 s connect timeout and starts a scan if none is running.
     */
    private void showPermission() {
        String [] permissionName;
        // API levels above 30 need the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions;
        // older levels use BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT>30){
            permissionName = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }else {
            permissionName = new String[]{
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        rxPermissions.request(
                permissionName).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if(EasyBLE.getInstance().isInitialized()){
                    if(!EasyBLE.getInstance().isBluetoothOn()){
                        if (!refuseBle){
                            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // Request code 120 is matched in onActivityResult so that a refusal
                            // sets refuseBle.
                            startActivityForResult(enabler, 120);
                        }
                    }else {
                        if(connectDialog!=null&&!connectDialog.isShowing()){
                            connectDialog.show();
                        }
                        timerShgow();
                        if(!EasyBLE.getInstance().isScanning()){
                            //开始扫描
                            EasyBLE.getInstance().startScan();
                        }
                    }
                }
            }
        });

    }
    /**
     * Checks every 1500 ms, starting at once, whether more than 8000 ms have passed since the
     * call. The ticks at 0, 1500 … 7500 ms pass, and the tick at 9000 ms dismisses the connecting
     * dialog and shows the reconnect dialog.
     */
    private void timerShgow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Any earlier timeout is cancelled first, so only one timeout runs at a time.
        if(showTimer!=null){
            showTimer.cancel();
            showTimer = null;
        }
        final Timer connectTimer = new Timer();
        showTimer = connectTimer;
        showTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(System.currentTimeMillis()-currentTimeMillis>8000){
                    FirmwareUpdateActivity.this.runOnUiThread(()->{
                        if(connectDialog!=null&&connectDialog.isShowing()){
                            connectDialog.dismiss();
                        }
                        showPermissionDialog("设备未连接","确定",3);
                    });
                    // Cancels through the captured local reference, so this task stops its own
                    // timer even if the field points to another one.
                    connectTimer.cancel();
                    showTimer = null;
                }
            }
        },0, 1500);
    }
    /**
     * The type selects the confirm action: types 1 and 3 clear refuseBle and run showPermission
     * again, and type 2 opens the location settings with request code 110. Cancel finishes the
     * activity, and touching outside the dialog does not close it.
     */
    private void showPermissionDialog(String content,String sure,int type){
        baseCircleDialog = new CircleDialog.Builder()
                .configTitle(params -> params.isShowBottomDivider = false)
                .setTitle(getString(R.string.hint))
                .setCanceledOnTouchOutside(false)
                .setNegative(getString(R.string.cancle), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).configNegative(params -> {
                    params.textColor = 0xffee381e;
                    params.textSize = 20;
                    params.height = 48;
                })
                .setWidth(0.7f)
                .setText(content)
                .setTextColor(FirmwareUpdateActivity.this.getResources().getColor(R.color.qmui_config_color_75_pure_black))
                .configText(params -> {
                    params.textColor = Color.BLACK;
                    params.textSize = 16;
                    params.padding = new int[]{20,20,20,20};
                })
                .setPositive(sure, view -> {
                    if(type==1){
                        refuseBle = false;
                        //打开蓝牙
                        showPermission();
                    }else if(type==2){
                        //打开android自带的位置设置界面
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        FirmwareUpdateActivity.this.startActivityForResult(i, 110);
                    }else if (type == 3){
                        refuseBle = false;
                        //打开蓝牙
                        showPermission();
                    }
                }).configPositive(params -> {
                    params.textColor = 0xff9b9b9b;
                    params.textSize = 20;
                    params.height = 48;
                }).show(getSupportFragmentManager());
    }
    /**
     * Rebuilds itemList so that each service is followed by its characteristics, numbered from 1.
     * It then looks for the SPP service and enables notification once the notify characteristic is
     * found with the NOTIFY property. requireNonNull throws if the connection has no GATT object.
     */
    private void setNotifi() {
        if (connect == null) return;
        itemList.clear();
        for (BluetoothGattService service : Objects.requireNonNull(connect.getGatt()).getServices()) {
            Item item = new Item(0, 0, 0);
            item.isService = true;
            item.service = service;
            itemList.add(item);
            int pos = 1;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                Item item1 = new Item(pos, 0, 1);
                item1.service = service;
                item1.characteristic = characteristic;
                itemList.add(item1);
                pos++;
            }
        }
        // A service appears in the list once for itself and once for each of its characteristics,
        // so the SPP service can be examined several times; the return after the first match ends
        // the search.
        for (int i = 0; i < itemList.size(); i++) {
            BluetoothGattService service = itemList.get(i).service;
            if (service.getUuid().toString().equals(BleSppGattAttributes.BLE_SPP_Service)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (int k = 0; k < characteristics.size(); k++) {
                    UUID charTic = characteristics.get(k).getUuid();
                    // The property check always tests the fixed notify characteristic, so b has
                    // the same value for every k; the UUID comparison selects the matching
                    // iteration.
                    boolean b = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
                    if (charTic.toString().equals(BleSppGattAttributes.BLE_SPP_Notify_Characteristic) && b) {
                        setNotification(connect);
                        return;
                    }
                }
            }
        }
    }
    /**
     * A set-notification request is built only when notification is not yet enabled on the notify
     * characteristic.
     */
    private void setNotification(Connection connection) {
        if (!connection.isNotificationOrIndicationEnabled(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic))) {
            new RequestBuilderFactory().getSetNotificationBuilder(
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), true).build().execute(connection);
        }
    }
    /**
     * After notification is enabled, hides the connecting dialog and asks for the version with
     * "V"; ischeck makes the reply be read as a version.
     */
    @Override
    @Observe
    public void onNotificationChanged(Request request, boolean success) {
        if(request.getType() == RequestType.SET_NOTIFICATION && success) {
            if(connectDialog!=null&&connectDialog.isShowing()){
                connectDialog.dismiss();
            }
            ischeck = true;
            byte[] bytes = "V".getBytes();
            sendData(bytes);
        }
    }
    /**
     * Writes to the SPP write characteristic. The method is synchronized because the poll timer's
     * thread calls it as well as the other callers. Each payload is split into packages of MTU
     * minus 3 bytes for the ATT header; for example, an MTU of 23 gives 20-byte packages.
     */
    private synchronized void sendData(byte[] data){
        if(connect==null) return;

        WriteCharacteristicBuilder builder = new RequestBuilderFactory().getWriteCharacteristicBuilder(
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic),data);
        boolean isnoResp =  connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic),BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        // Uses write-without-response when the characteristic supports it and the default
        // acknowledged write otherwise.
        int writeType = isnoResp? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // Waits 5 ms between packages and 10 ms between requests, and waits for each write result
        // before going on.
        builder.setWriteOptions(new WriteOptions.Builder()
                .setPackageSize(connect.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10)
                .setWaitWriteResult(true)
                .setWriteType(writeType)
                .build()
        );
        builder.build().execute(connect);
    }

    @Override
    public void onCharacteristicWrite(Request request, byte[] value) {
        Log.e("设备升级",  "onCharacteristicWrite: >>>>>>>>>>>>>>>>>>>>"+HexUtil.formatHexString(value));

    }

    /**
     * A resultCode of 0 is RESULT_CANCELED. For request 120 it records the Bluetooth refusal; for
     * request 110, returning from the location settings closes the open dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==0&&requestCode==120){
            refuseBle = true;
        }
        if (resultCode==0&&requestCode==110){
            if (baseCircleDialog!=null&&baseCircleDialog.isVisible()) baseCircleDialog.dismiss();
        }
    }
    /**
     * In check mode, replies are read as a version or a handshake byte. Outside check mode, they
     * are passed to the YModem transfer.
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID notify, byte[] value) {
        Log.e("设备升级",  "onCharacteristicChanged: >>>>>>>>>>>>>>>>>>>>"+HexUtil.formatHexString(value));
        if (ischeck){
            // For a 9-byte reply, the whole text is shown as the version, and characters 7 and 8
            // form the number. A '0' at index 7 means only index 8 is parsed: a reply ending "05"
            // gives 5, and one ending "12" gives 12.
            if (value.length==9){
                String string = new String(value);
                tvVersion.setText(string);
                String title = string.substring(0, 2);
                String substring1 = string.substring(7);
                String substring = string.substring(7,8);
                String substring2 = string.substring(8);
                //求现在版本
                try {
                if ("0".equals(substring)){
                    currentVersion = Integer.parseInt(substring2);
                }else {
                    currentVersion = Integer.parseInt(substring1);
                }
                } catch (NumberFormatException e) {
                    // A reply whose last two characters are no number keeps the previous version.
                }
            }else {
                // A single 0x02 byte is the device's go-ahead. It stops the polling, leaves check
                // mode and starts the firmware download.
                if (value.length==1){
                    //数据为0x02时开始下载固件
                    if (value[0] == 0x02){
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        ischeck = false;
                        startUpdate = true;
                        start_single(url);
                        tvTips.setText("正在下载固件");
                    }
                }
            }
            return;
        }
        // Before the transfer object exists and startUpdate is set, bytes that arrive outside
        // check mode are dropped.
        if (ymodem == null||!startUpdate) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (byte byteChar : value) {
            stringBuilder.append(String.format("%02x", byteChar));
        }
        ymodem.onReceiveData(value);
    }

    /**
     * Every code first makes the icon and message visible. The terminal codes hide the ring and
     * percent and set a result icon and text, while LOADING and SET_OUT show the ring and hide the
     * icon and message. A code without a case changes nothing else.
     */
    private void executeResult(int UP_CODE) {
        imgResult.setVisibility(View.VISIBLE);
        tvAlertMessage.setVisibility(View.VISIBLE);
        switch (UP_CODE) {
            case UP_SUCCESS:
                crpv.stopAnimateIndeterminate();
                crpv.setVisibility(View.GONE);
                tvPercent.setVisibility(View.GONE);
                imgResult.setVisibility(View.VISIBLE);
                tvAlertMessage.setVisibility(View.VISIBLE);
                imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_circle_black_24dp));
                tvAlertMessage.setText("升级成功");
                break;
            case UP_FAIL:
                crpv.stopAnimateIndeterminate();
                crpv.setVisibility(View.GONE);
                tvPercent.setVisibility(View.GONE);
                imgResult.setVisibility(View.VISIBLE);
                tvAlertMessage.setVisibility(View.VISIBLE);
                imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_black_24dp));
                tvAlertMessage.setText("升级出错");
                break;
            case UP_ERROR:
                crpv.stopAnimateIndeterminate();
                crpv.setVisibility(View.GONE);
                tvPercent.setVisibility(View.GONE);
                imgResult.setVisibility(View.VISIBLE);
                tvAlertMessage.setVisibility(View.VISIBLE);
                imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_black_24dp));
                tvAlertMessage.setText("升级失败");
                break;
            case UP_PROGRESS_FAIL:
                crpv.stopAnimateIndeterminate();
                crpv.setVisibility(View.GONE);
                tvPercent.setVisibility(View.GONE);
                imgResult.setVisibility(View.VISIBLE);
                tvAlertMessage.setVisibility(View.VISIBLE);
                imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_black_24dp));
                tvAlertMessage.setText("传输失败");
                break;
            case UP_PROGRESS_LOADING:
                crpv.stopAnimateIndeterminate();
                crpv.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.VISIBLE);
                imgResult.setVisibility(View.GONE);
                tvAlertMessage.setVisibility(View.GONE);
                imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_swap_vert_black_24dp));

                // The cast truncates, so an upProgress of 0.4567 shows 45% and 0.999 shows 99%;
                // the clamp keeps values above 1 at 100%.
                int progress = (int) (upProgress * 100);
                if(progress>100){
                    progress = 100;
                }
                tvPercent.setText(progress+"%");
                crpv.setPercent(progress);
                break;
            case UP_SET_OUT:
                crpv.stopAnimateIndeterminate();
                crpv.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.VISIBLE);
                imgResult.setVisibility(View.GONE);
                tvAlertMessage.setVisibility(View.GONE);
                imgResult.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hdr_strong_black_24dp));
                tvAlertMessage.setText("准备中，请稍等...");
                break;
        }
    }


    /**
     * Builds a YModem sender for the downloaded file, with pkgName as the file name it sends and
     * an empty MD5 argument. Packets come out through onDataReady and are written with sendData.
     * The device's replies come back through onCharacteristicChanged to onReceiveData.
     */
    private void beganToTransport(File file) {
        ymodem = new YModem.Builder()
                .with(this)
                .filePath(file.getAbsolutePath())
                .fileName(pkgName)
                .checkMd5("")
                .callback(new YModemListener() {
                    @Override
                    public void onDataReady(byte[] data) {
                        sendData(data);
                    }

                    @Override
                    public void onProgress(int currentSent, int total) {
                        // Progress is a fraction; for example, 512 of 2048 gives 0.25, which shows
                        // as 25%. A total of 0 gives NaN (shown as 0%) or Infinity (clamped to
                        // 100%).
                        upProgress = (double) currentSent / total;
                        executeResult(UP_PROGRESS_LOADING);
                    }

                    @Override
                    public void onSuccess() {
                        executeResult(UP_SUCCESS);
                        Log.e("设备升级", "成功");
                    }

                    @Override
                    public void onFailed(String msg) {
                        executeResult(UP_FAIL);
                        Log.e("设备升级", msg);
                    }
                })
                .build();

        ymodem.start();
    }

    /**
     * Stops the transfer, the scan listener, both timers and the download, then unregisters from
     * EasyBLE. The download task is static, so its reference is cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ymodem != null) {
            ymodem.stop();
        }
        EasyBLE.getInstance().removeScanListener(scanListener);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        cancleDown();
        baseDownloadTask = null;
        EasyBLE.getInstance().unregisterObserver(this);
    }


    /**
     * Shows the tip only when the dialog's base context is an activity that is neither finishing
     * nor destroyed. A context that is not a ContextWrapper throws inside the try and is only
     * printed.
     */
    private void show(){
        try {
            if(tipDialog!=null){
                ContextWrapper contextWrapper=(ContextWrapper)tipDialog.getContext();
                Context baseContext=contextWrapper.getBaseContext();
                if(baseContext instanceof Activity){
                    if(!((Activity) baseContext).isFinishing()&&!(((Activity) baseContext).isDestroyed())){
                        tipDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field even when it cannot dismiss the dialog, so the next tip has to build a new
     * dialog.
     */
    private void dismissTipDialog(){
        try {
            if(tipDialog!=null){
                ContextWrapper contextWrapper = (ContextWrapper) tipDialog.getContext();
                Context baseContext = contextWrapper.getBaseContext();
                if(baseContext instanceof Activity){
                    if(!((Activity) baseContext).isFinishing()&&!(((Activity) baseContext).isDestroyed())){
                        tipDialog.dismiss();
                    }
                }
                tipDialog= null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the button and sets check mode, then starts polling only if the stored address has
     * a connection with discovered services. Otherwise it restores the button and offers to
     * reconnect. The local connect only decides this; the poll writes go through the field
     * connect.
     */
    @OnClick(R.id.btn_update)
    public void onClick() {
        btnUpdate.setEnabled(false);
        btnUpdate.setText("升级固件中");
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {

        });
        ischeck = true;
        Connection connect = EasyBLE.getInstance().getConnection(addressCurrent);
        if (connect == null||connect.getConnectionState() != ConnectionState.SERVICE_DISCOVERED){
            btnUpdate.setEnabled(true);
            btnUpdate.setText("升级固件");
            showPermissionDialog("设备未连接","确定",3);
        }else {
            sendData();
        }
    }
    /**
     * Deletes any leftover file at the fixed "gu" path under the downloader's default root, then
     * downloads url there. setPath(path, true) treats the path as a directory, so the file name
     * comes from the download.
     */
    public void start_single(String url) {
        //文件保存地址
        String path=FileDownloadUtils.getDefaultSaveRootPath()+File.separator+"gu";
        //删除存留文件
        FileDownloadUtils.deleteTargetFile(path);
        //创建下载任务
        baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(path,true)
                .setCallbackProgressTimes(300)//progress回调的最大次数
                .setMinIntervalUpdateSpeed(400);//用于设置最小间隔（单位：ms）更新速度回调（speed(int)）

        baseDownloadTask.setListener(new FileDownloadSampleListener(){

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("DownUtils", "pending: >>>>>>>>>>>>>>"+soFarBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("设备升级", "progress: >>>>>>>>>>>>>>"+Thread.currentThread());

                // Integer percent: 3000 of 12000 bytes gives 25.
                tvPercent.setText(soFarBytes*100/totalBytes+"%");
                crpv.setPercent((float) (soFarBytes*100/totalBytes));
                btnUpdate.setEnabled(false);

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                Log.e("设备升级", "blockComplete: >>>>>>>>>>>>>>"+Thread.currentThread());
                // blockComplete runs on a download worker thread, so the view updates and the
                // start of the transfer are posted to the UI thread.
                FirmwareUpdateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPercent.setText("100%");
                        crpv.setPercent((float) 100);
                        tvTips.setText("更新固件中");
                        String path = task.getPath();
                        String url = task.getUrl();
                        String filename = path + File.separator + task.getFilename();
                        String web_file_name = path + File.separator + task.getFilename();
                        file = new File(web_file_name);
                        //新固件文件
                        Log.e("设备升级", "blockComplete: >>>>>>>>>>>>>>>"+path+">>>>>>>>>>>"+web_file_name);
                        Connection connect = EasyBLE.getInstance().getConnection(addressCurrent);
                        // The transfer starts only if the stored address still has a connection.
                        // Otherwise a "not connected" tip shows for 800 ms.
                        if (connect!=null){
                            if (file!=null){
                                tvPercent.setText("1%");
                                crpv.setPercent((float) 1);
                                crpv.animateIndeterminate();
                                // The ring is set to 1% and animated while YModem prepares; the
                                // first onProgress call replaces this with the real percent.
                                executeResult(UP_SET_OUT);
                                beganToTransport(file);
                            }else {
                                tipDialog = new QMUITipDialog.Builder(FirmwareUpdateActivity.this)
                                        .setTipWord("没有选择固件包")
                                        .create();
                                show();
                                topBar.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissTipDialog();
                                    }
                                }, 800);
                            }
                        }else {
                            tipDialog = new QMUITipDialog.Builder(FirmwareUpdateActivity.this)
                                    .setTipWord("未连接设备")
                                    .create();
                            show();
                            topBar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissTipDialog();
                                }
                            }, 800);
                        }
                    }
                });
            }

            @Override
            protected void completed(BaseDownloadTask task) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            // A failed download re-enables the button and shows the error text on the UI thread.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("设备升级", "error: >>>>>>>>>>>>>>"+e.getMessage());
                FirmwareUpdateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnUpdate.setEnabled(true);
                        tvTips.setText("下载固件错误"+e.getLocalizedMessage());

                    }
                });
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        baseDownloadTask.start();

    }
    /**
     * Static, so the task is shared across instances of the activity; cancleDown cancels whichever
     * task is current.
     */
    private static BaseDownloadTask baseDownloadTask;
    public static void cancleDown() {
        if (baseDownloadTask!=null)  baseDownloadTask.cancel();
    }
    /**
     * Its parity selects the poll byte: an even count writes "!" and an odd count writes "@".
     */
    int pollCounter = 0;


    /**
     * Polls every 3000 ms, starting at once, until onCharacteristicChanged sees 0x02 and cancels
     * the timer. The write at each tick comes before the time check, so the ticks at 0, 3000 …
     * 15000 ms send "!@!@!@". At 15000 ms, more than 12000 ms have passed, so polling stops and a
     * failure toast is shown.
     */
    private void sendData() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        pollCounter = 0;
        final Timer pollTimer = new Timer();
        timer = pollTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (pollCounter%2 == 0){
                    byte[] bytes = "!".getBytes();
                    sendData(bytes);
                }else {
                    byte[] bytes = "@".getBytes();
                    sendData(bytes);
                }
                pollCounter ++;
                if((System.currentTimeMillis()-currentTimeMillis)>2*6000){
                    pollTimer.cancel();
                    timer = null;
                    FirmwareUpdateActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnUpdate.setEnabled(true);
                            btnUpdate.setText("升级固件");
                            ToastUtils.showShort("固件升级失败");
                        }
                    });
                }
            }
        },0, 3000);
    }
}
