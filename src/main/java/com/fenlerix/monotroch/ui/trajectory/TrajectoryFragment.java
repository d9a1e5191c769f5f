/*
 * Shows a trip map: a Baidu map when the stored "languageType" is 0 or 1, and a Google map
 * otherwise. It follows the phone's location, and while recording is active it collects each fix
 * into a point list and draws the track as a polyline. A timer asks the presenter for the device
 * list every 30 seconds, and returnDeviceListBean places a marker for each device on whichever map
 * is active. The start button cycles between recording, paused and resumed; the end button drops
 * an end marker, asks for screen-capture consent and shares the resulting screenshot. Lifecycle
 * callbacks are forwarded to the active map view.
 */
package com.fenlerix.monotroch.ui.trajectory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.monotroch.utils.LocationUtils;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.DeviceListBean;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.ConnectionState;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ui.home.HomeFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TrajectoryFragment extends BaseFragment<TrajectoryPresenter, TrajectoryModel> implements
        TrajectoryContract.View, OnMapReadyCallback {


    /**
     * Request code for the screen-capture consent activity; onActivityResult handles only results
     * carrying this code.
     */
    private final static int REQUEST_CODE = 100;

    @BindView(R.id.bmapView)
    com.baidu.mapapi.map.MapView mMapView;
    @BindView(R.id.gmapView)
    MapView gmapView;
    @BindView(R.id.linear_end)
    LinearLayout linearEnd;
    @BindView(R.id.linear_start)
    LinearLayout linearStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_mileage_unit)
    TextView tvMileageUnit;
    @BindView(R.id.tv_per_hour)
    TextView tvPerHour;
    @BindView(R.id.tv_per_hour_unit)
    TextView tvPerHourUnit;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_speed_unit)
    TextView tvSpeedUnit;
    @BindView(R.id.tv_life)
    TextView tvLife;
    @BindView(R.id.tv_life_unit)
    TextView tvLifeUnit;

    /**
     * Builds the fragment with an empty arguments bundle; no arguments are read back in this
     * class.
     */
    public static TrajectoryFragment newInstance() {
        TrajectoryFragment fragment = new TrajectoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trajectory;
    }


    @Override
    public void initPresenter() {
        // Hands the view and the model to the presenter; the presenter's getDeviceList result
        // comes back through returnDeviceListBean.
        mPresenter.setVM(this, mModel);
    }


    // 0、1 使用百度地图，其它使用谷歌地图
    private int type;

    /**
     * Set only on the Baidu branch of initView; code reached when type is 0 or 1 assumes it is
     * non-null.
     */
    private BaiduMap mBaiduMap;
    /**
     * baidu
     */
    private final List<Marker> overlayList = new ArrayList<>();
    /**
     * Created in initView on the Baidu branch. Started after the permission request, given the
     * listener in onResume, and stopped in onDestroyView.
     */
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    /**
     * Shared by both location listeners, so the first fix on either map centres the camera once
     * even when nothing is being recorded.
     */
    private boolean isFirstLocation = true;

    /**
     * google
     */
    private GoogleMap googleMap;

    /**
     * The HomeFragment found in the activity's fragment manager during initView, or null if there
     * is none; it receives the address text from both location paths.
     */
    private HomeFragment homeFragment;

    private int recordType = 0;//0初始化 1，记录 2.暂停

    /**
     * Recorded Baidu track in bd09ll coordinates, the type set in initLocation, so the points can
     * be drawn without conversion; cleared when a new recording starts.
     */
    private final List<com.baidu.mapapi.model.LatLng> points = new ArrayList<>();

    /**
     * Recorded Google track as raw GPS latitude/longitude from LocationManager; cleared when a new
     * recording starts.
     */
    private final List<LatLng> googlePoints = new ArrayList<LatLng>();

    /**
     * Device markers currently on the Google map, kept so the next device-list refresh can remove
     * them before adding new ones.
     */
    private final List<com.google.android.gms.maps.model.Marker> markerList = new ArrayList<>();

    /**
     * Picks the map engine from the stored type, sets up that map and its location source, finds
     * the HomeFragment, stores the projection manager for later screenshots, and starts the
     * device-list timer.
     */
    @Override
    protected void initView() {
        RxPermissions rxPermissions = new RxPermissions(requireActivity());

        type = EasySP.init(getActivity()).getInt("languageType");
        if (type == 0 || type == 1) {
            mMapView.setVisibility(View.VISIBLE);
            gmapView.setVisibility(View.GONE);
            mMapView.showZoomControls(false);
            // 隐藏百度logo
            mMapView.removeViewAt(1);
            // On the Baidu path the map must exist before initLocation runs, because initLocation
            // animates it.
            mBaiduMap = this.mMapView.getMap();
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.setTrafficEnabled(false);


            // Clicking a device marker first hides any open info window, then builds one from
            // item_infowindow filled with the name and code stored in the marker's extra bundle
            // (see addDeviceMarker). The window is shown 80 pixels above the marker and hides
            // itself when tapped; returning true consumes the click.
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    mBaiduMap.hideInfoWindow();
                    View view = getLayoutInflater().inflate(R.layout.item_infowindow, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tvName);
                    TextView tvCode = (TextView) view.findViewById(R.id.tvCode);

                    Bundle bundle = marker.getExtraInfo();
                    if (bundle != null) {
                        tvName.setText(bundle.getString("name"));
                        tvCode.setText(bundle.getString("code"));
                    }
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            mBaiduMap.hideInfoWindow();
                        }
                    };
                    InfoWindow mInfoWindow = new InfoWindow(bitmap, marker.getPosition(), -80, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    return true;
                }
            });


            // If the constructor throws, the exception is printed and mLocationClient stays null.
            try {
                mLocationClient = new LocationClient(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            initLocation();
            myLocationListener = new MyLocationListener();
            // The location client is started from the permission request's result callback, so
            // location requests begin only after the permission dialog has been answered.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> mLocationClient.start());

        } else {
            mMapView.setVisibility(View.GONE);
            gmapView.setVisibility(View.VISIBLE);
            // The Google MapView must get its lifecycle calls forwarded; the fragment forwards
            // onStart, onResume, onPause, onStop and onDestroy further down.
            gmapView.onCreate(null);
            try {
                MapsInitializer.initialize(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 检测手机是否安装地图组件，建议使用之前都要检测一下
            int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
            // When Play services are unavailable an error dialog is shown and getMapAsync is never
            // called, so onMapReady does not run and googleMap stays null.
            if (isAvailable != ConnectionResult.SUCCESS) {
                GooglePlayServicesUtil.getErrorDialog(isAvailable, getActivity(), 0).show();
            } else {
                gmapView.getMapAsync(this);
            }

        }


        // If several HomeFragment instances are present, the last one in the list is kept.
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            }
        }


        // Stored in a static field on MonApplication; the end button uses it to build the
        // screen-capture consent intent.
        MonApplication.mProjectionManager = (MediaProjectionManager) getActivity()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        //获取设备列表定时器
        startTimer();
    }


    /**
     * parseValue 1 selects imperial units; any other value selects metric. value is a distance in
     * metres. Below 1000 m it is shown as metres, or passed to Utils.mul with 3.28 and labelled
     * "ft". Otherwise it is shown as km to two decimals, or as miles via 0.62137. Example: 2500
     * gives "2.50" km, or 2.50 × 0.62137 in miles.
     */
    @SuppressLint("DefaultLocale")
    public void setMileage(int parseValue, double value) {
        if (tvMileage != null) {
            if (value < 1000) {
                if (parseValue == 1) {
                    double mul = Utils.mul(value, 3.28);
                    tvMileage.setText(String.valueOf(mul));
                    tvMileageUnit.setText("ft");
                } else {
                    tvMileage.setText(String.valueOf(value));
                    tvMileageUnit.setText("m");
                }
            } else {
                // Formatted with the default locale, so the decimal separator may be a comma in
                // some locales.
                String format = String.format("%.2f", value / 1000);
                if (parseValue == 1) {
                    // Locale.US forces a dot as the separator, so Double.valueOf can parse the
                    // rounded kilometre string before it is converted to miles.
                    double mul = Utils.mul(Double.valueOf(String.format(Locale.US, "%.2f", value / 1000)), 0.62137);
                    tvMileage.setText(String.valueOf(mul));
                    tvMileageUnit.setText("mile");
                } else {
                    tvMileage.setText(String.valueOf(format));
                    tvMileageUnit.setText("km");
                }
            }
        }
    }

    /**
     * 每小时多远
     *
     * @param value
     */
    public void setPerHour(int parseValue, double value) {
        // In imperial mode the incoming km/h value is passed to Utils.mul with 0.62137 and
        // labelled mph; otherwise it is shown as given with km/h.
        if (tvPerHour != null) {
            if (parseValue == 1) {
                tvPerHourUnit.setText("mph");
                double mul = Utils.mul(value, 0.62137);
                tvPerHour.setText(String.valueOf(mul));
            } else {
                tvPerHourUnit.setText("km/h");
                tvPerHour.setText(String.valueOf(value));
            }
        }
    }

    /**
     * 速度
     *
     * @param value
     */
    public void setSpeedValue(int parseValue, double value) {
        // The number is displayed exactly as received; parseValue only selects the unit label, so
        // callers must pass it already in the chosen unit.
        if (tvSpeed != null) {
            tvSpeed.setText(String.valueOf(value));
            if (parseValue == 1) {
                tvSpeedUnit.setText("mph");
            } else {
                tvSpeedUnit.setText("km/h");
            }
        }
    }

    /**
     * 剩余里程
     *
     * @param value
     */
    public void setRemaining(int parseValue, int value) {
        // The number is displayed exactly as received; parseValue 1 only switches the label from
        // km to mile.
        if (tvLife != null) {
            tvLife.setText(String.valueOf(value));
            if (parseValue == 1) {
                tvLifeUnit.setText("mile");
            } else {
                tvLifeUnit.setText("km");
            }
        }
    }


    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Configures the Baidu client for high accuracy, bd09ll coordinates, a fix every 5000 ms,
        // address and POI data, and GPS on. It also zooms the map to level 18, so it relies on
        // mBaiduMap and mLocationClient having been assigned earlier in initView.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);

        // Address data is requested because setPositionCenter reads getAddrStr, getProvince and
        // getCity from each fix.
        option.setIsNeedAddress(true);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(false);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(true);

        // Sets only the zoom level; the map is centred later, when setPositionCenter receives the
        // first fix.
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置一次推到级别
        builder.zoom(18f);
        //设置地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        mLocationClient.setLocOption(option);
    }


    /**
     * Implements recordType as a small state machine. Start moves 0 to 1, which clears the old
     * track and overlays; it then toggles between 1 (recording) and 2 (paused). End acts only from
     * 1 or 2: it returns to 0, marks the last point and requests a screenshot.
     */
    @OnClick({R.id.linear_start, R.id.linear_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_start:
                if (recordType == 0) {// 开始记录
                    recordType = 1;
                    ivStart.setImageResource(R.mipmap.susp_btn_icon);
                    tvStart.setText(getString(R.string.pause_record));
                    linearEnd.setBackgroundResource(R.mipmap.map_red_icon);
                    if (type == 0 || type == 1) {
                        // clear() removes every overlay from the map, device markers included;
                        // they are drawn again at the next device-list refresh.
                        points.clear();
                        mBaiduMap.clear();
                    } else {
                        googlePoints.clear();
                        googleMap.clear();
                    }
                } else if (recordType == 1) {// 暂停记录
                    recordType = 2;
                    ivStart.setImageResource(R.mipmap.start_btn_icon);
                    tvStart.setText(getString(R.string.start_recording));
                } else if (recordType == 2) {// 继续记录
                    recordType = 1;
                    ivStart.setImageResource(R.mipmap.susp_btn_icon);
                    tvStart.setText(getString(R.string.pause_record));
                }
                break;

            case R.id.linear_end:
                if (recordType == 1 || recordType == 2) {
                    recordType = 0;
                    linearEnd.setBackgroundResource(R.mipmap.map_gray_icon);
                    ivStart.setImageResource(R.mipmap.start_btn_icon);
                    tvStart.setText(getString(R.string.start_recording));

                    if (type == 0 || type == 1) {
                        if (points != null && points.size() > 0) {
                            // Puts the end marker on the last recorded point; if no fix arrived
                            // while recording, no marker is added, but the screenshot request
                            // still follows.
                            addMarker(points.get(points.size() - 1));
                        }
                    } else {
                        if (googlePoints != null && googlePoints.size() > 0) {
                            addGoogleMarker(googlePoints.get(googlePoints.size() - 1));
                        }
                    }
                    // Opens the system consent dialog for screen capture; the answer arrives in
                    // onActivityResult with REQUEST_CODE.
                    startActivityForResult(MonApplication.mProjectionManager.createScreenCaptureIntent(),
                            REQUEST_CODE);

                }
                break;
        }
    }


    /**
     * 接收截屏通知，分享图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when consent was granted for this request. The result code and intent are
        // stored in static fields on MonApplication, and NotifyService is started. After a 500 ms
        // delay a callback is registered on NotifyService's instance. When that callback receives
        // a file path, it shares the image and stops the service.
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            MonApplication.resultCode = resultCode;
            MonApplication.data = data;
            getActivity().startService(new Intent(getActivity(), NotifyService.class));
            new Handler().postDelayed(() ->
                    NotifyService.getInstance().setCaptureCallback(file_path -> {
                        Log.e("TAG", "onActivityResult: =======path=======" + file_path);
                        try {
                            shareImage(file_path);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        getActivity().stopService(new Intent(getActivity(), NotifyService.class));
                    }), 500);
        }
    }


    private void shareImage(String file_path) throws FileNotFoundException {
        Intent share = new Intent();

        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        share.setAction(Intent.ACTION_SEND); // 设置分享行为

        /*
         *  兼容7.0以上版本
         */
        int applicationInfo = requireActivity().getApplicationInfo().targetSdkVersion;
        if (applicationInfo >= Build.VERSION_CODES.N) {
            File file = new File(file_path);
            String inserted = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), file_path, file.getName(), null);
            if (inserted == null) {
                return;
            }
            uri = Uri.parse(inserted);
        } else {
            uri = Uri.fromFile(new File(file_path));
        }

        share.putExtra(Intent.EXTRA_STREAM, uri); // 设置分享内容的uri
        share.setType("image/*"); // 设置分享内容的类型
        startActivity(Intent.createChooser(share, "分享到："));
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the permission check, so it is available to other code even
        // when the check returns early.
        this.googleMap = googleMap;
        // The early return happens only when both fine and coarse location are denied; in that
        // case neither the zoom nor the location updates are set up.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.animateCamera(CameraUpdateFactory.zoomTo(18f));
        getDeviceLocation();
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        // GPS开启时请求位置更新
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, mLocationListener);
        }

    }


    /**
     * Google-path counterpart of MyLocationListener. It drops null fixes and fixes that arrive
     * before the map is ready, and centres the camera on the first fix and on every fix while
     * recording. It reverse-geocodes each fix for HomeFragment, and while recordType is 1 appends
     * the point and redraws the track.
     */
    private final LocationListener mLocationListener = new LocationListener() {

        @SuppressLint("MissingPermission")
        @Override
        public void onLocationChanged(Location location) {
            // 如果Location对象为空，直接返回
            if (location == null) {
                return;
            }

            Log.e("TAG", "onLocation: =======getLatitude===" + location.getLatitude());
            Log.e("TAG", "onLocation: =======getLongitude===" + location.getLongitude());

            if (googleMap == null) {
                return;
            }
            LatLng gpsLatLng = new LatLng(location.getLatitude(), location.getLongitude());


            if (isFirstLocation || recordType == 1) {
                isFirstLocation = false;
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(gpsLatLng));
            }

            // getFromLocation is a blocking call made on the listener's thread; an IOException is
            // printed and the recording step below still runs.
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            try {
                // 第一个参数表示纬度,第二个参数表示经度，第三个参数表示一次取几个地址
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    //格式化地址信息
                    String detailAddress = address.getAddressLine(0);
                    Log.e("TAG", "onLocation: =======address===" + address.toString());
                    // getLocality is passed as the second argument of setAddress, where the Baidu
                    // path passes province plus city.
                    String cityCode = address.getLocality();
                    if (homeFragment != null) {
                        homeFragment.setAddress(detailAddress, cityCode);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The first recorded point gets a start marker; every point, including the first,
            // triggers addGoogleLine.
            if (recordType == 1) {
                googlePoints.add(gpsLatLng);

                //一个点绘制marker,多个点绘制线
                if (googlePoints != null && googlePoints.size() == 1) {
                    addGoogleMarker(googlePoints.get(0));
                }
                addGoogleLine();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }


        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };


    /**
     * Adds a new polyline covering every point recorded so far. Polylines from earlier calls are
     * not removed; they stay on the map until googleMap.clear() runs at the next recording start.
     */
    private void addGoogleLine() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(10);
        polylineOptions.color(0xff3ec3fc); // 3EC3FC
        polylineOptions.addAll(googlePoints);
        googleMap.addPolyline(polylineOptions);
    }


    /**
     * Places the start or end icon at the given point. Any exception from building or adding the
     * marker is printed and ignored.
     */
    private void addGoogleMarker(LatLng latLng) {
        MarkerOptions markerOptions;
        try {
            markerOptions = new MarkerOptions().position(latLng).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka));
            googleMap.addMarker(markerOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the Google device markers: it removes and forgets the previous ones, then adds one
     * per record at its raw GPS position, titled with the name and with the code as snippet. A
     * record is skipped when its code equals the address of the current BLE connection with colons
     * removed and lower-cased. Example: "AA:BB:CC:11:22:33" matches code "aabbcc112233". The skip
     * applies only while the connection state is SERVICE_DISCOVERED.
     */
    private void addGoogleDeviceMarker(List<DeviceListBean.DataBean.RecordsBean> records) {
        try {
            if (!markerList.isEmpty()) {
                for (int i = 0; i < markerList.size(); i++) {
                    markerList.get(i).remove();
                }
            }
            markerList.clear();
            // An empty list still clears the old markers, so devices that have disappeared leave
            // the map.
            if (records.isEmpty()) {
                return;
            }
            com.google.android.gms.maps.model.BitmapDescriptor bitmap = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.device_map_icon);
            Connection lastConnection = EasyBLE.getInstance().getLastConnection();
            for (int i = 0; i < records.size(); i++) {
                if (lastConnection != null && lastConnection.getConnectionState() == ConnectionState.SERVICE_DISCOVERED) {
                    if (lastConnection.getDevice().getAddress().replace(":", "").toLowerCase().equals(records.get(i).getCode())) {
                        continue;
                    }
                }
                double latitude = records.get(i).getGpsLatitude();
                double longitude = records.get(i).getGpsLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOption = new MarkerOptions().position(latLng)
                        .title(records.get(i).getName())
                        .snippet(records.get(i).getCode())
                        .icon(bitmap);
                com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(markerOption);
                markerList.add(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void returnDeviceListBean(DeviceListBean deviceListBean) {
        // Code 0 draws the records on the active map when data and records are present. Code 5
        // blanks the stored TOKEN and shows the message; the timer task skips requests while TOKEN
        // is empty. Any other code only shows the message.
        if (deviceListBean.getCode() == 0) {
            if (deviceListBean.getData() != null && deviceListBean.getData().getRecords() != null) {
                if (type == 0 || type == 1) {
                    addDeviceMarker(deviceListBean.getData().getRecords());
                }else{
                    addGoogleDeviceMarker(deviceListBean.getData().getRecords());
                }
            }
        } else if (deviceListBean.getCode() == 5) {
            EasySP.init(requireActivity()).putString("TOKEN", "");
            ToastUitl.showShort(deviceListBean.getMsg());
        } else {
            ToastUitl.showShort(deviceListBean.getMsg());
        }
    }


    /**
     * Baidu start or end marker; the point is already in bd09ll, so it is not converted.
     */
    private void addMarker(com.baidu.mapapi.model.LatLng latLng) {
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        OverlayOptions overlayOptions = new com.baidu.mapapi.map.MarkerOptions().position(latLng).icon(bdA);
        mBaiduMap.addOverlay(overlayOptions);
    }


    /**
     * Baidu counterpart of addGoogleDeviceMarker, with the same removal and connected-device skip.
     * The difference is that each record's GPS coordinates pass through CoordinateConverter from
     * GPS to Baidu coordinates before the marker is placed. The name and code bundle goes on the
     * marker so the click listener in initView can fill its info window.
     */
    private void addDeviceMarker(List<DeviceListBean.DataBean.RecordsBean> records) {
        if (!overlayList.isEmpty()) {
            for (int i = 0; i < overlayList.size(); i++) {
                overlayList.get(i).remove();
            }
        }
        overlayList.clear();
        if (records.isEmpty()) {
            return;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.device_map_icon);
        Connection lastConnection = EasyBLE.getInstance().getLastConnection();
        for (int i = 0; i < records.size(); i++) {
            if (lastConnection != null && lastConnection.getConnectionState() == ConnectionState.SERVICE_DISCOVERED) {
                if (lastConnection.getDevice().getAddress().replace(":", "").toLowerCase().equals(records.get(i).getCode())) {
                    continue;
                }
            }
            double latitude = records.get(i).getGpsLatitude();
            double longitude = records.get(i).getGpsLongitude();
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new com.baidu.mapapi.model.LatLng(latitude, longitude));
            com.baidu.mapapi.model.LatLng desLatLng = converter.convert();
            Bundle bundle = new Bundle();
            bundle.putString("name", records.get(i).getName());
            bundle.putString("code", records.get(i).getCode());
            OverlayOptions option = new com.baidu.mapapi.map.MarkerOptions().position(desLatLng).title(records.get(i).getName()).icon(bitmap).extraInfo(bundle);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            marker.setExtraInfo(bundle);
            overlayList.add(marker);
        }
    }


    /**
     * Receives Baidu fixes while registered, which is between onResume and onPause. It ignores
     * fixes once mMapView has been nulled in onDestroyView and fixes that LocationUtils.isFix
     * rejects. It centres the map on the first fix and during recording. While recording it
     * appends the point, marks the first point, and adds a new polyline overlay spanning all
     * points on every fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            if (!LocationUtils.isFix(location)) {
                return;
            }
            if (isFirstLocation || recordType == 1) {
                isFirstLocation = false;
                setPositionCenter(mBaiduMap, location, true);
            }
            //recordType  1 为记录路径，只要recordType一致就记录到内存中去
            if (recordType == 1) {
                com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
                points.add(point);

                //一个点绘制marker,多个点绘制线
                if (points != null && points.size() == 1) {
                    addMarker(point);
                }
                OverlayOptions mOverlays = new com.baidu.mapapi.map.PolylineOptions().width(10)
                        // 3EC3FC
                        .color(0xff3ec3fc)
                        .points(points);
                mBaiduMap.addOverlay(mOverlays);
            }
        }
    }


    /**
     * Does nothing unless moveOrNo is true. It animates the map centre to the fix without changing
     * the zoom, and passes the fix's address string and province followed by city to HomeFragment
     * when one was found.
     */
    public void setPositionCenter(BaiduMap mBaidu, BDLocation location, Boolean moveOrNo) {
        if (moveOrNo) {
            double latitude = location.getLatitude();
            double lontitude = location.getLongitude();
            String address = location.getAddrStr();
            com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng);
            mBaidu.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Province and city are concatenated with no separator, then passed as the second
            // argument of setAddress.
            String cityCode = location.getProvince() + location.getCity();
            if (homeFragment != null) {
                homeFragment.setAddress(address, cityCode);
            }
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

    }


    /**
     * Switches the status bar to light mode while this page is visible to the user and to dark
     * mode when it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu listener is attached only while resumed; the client keeps running after
        // onPause, but its fixes are not handled here until the next onResume.
        if (type == 0 || type == 1) {
            mMapView.onResume();
            Log.e("TAG", "onResume: =============");
            mLocationClient.registerLocationListener(myLocationListener);
        } else {
            gmapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (type == 0 || type == 1) {
            mMapView.onPause();
            mLocationClient.unRegisterLocationListener(myLocationListener);
        } else {
            gmapView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Baidu map view has no start or stop forwarding here; only the Google MapView needs
        // onStart and onStop.
        if (type == 0 || type == 1) {

        } else {
            gmapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (type == 0 || type == 1) {

        } else {
            gmapView.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the Baidu client and nulls mMapView, which MyLocationListener checks before using
        // the map. The device-list timer is cancelled for both map types, so no request outlives
        // the view.
        if (type == 0 || type == 1) {
            mLocationClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        } else {
            gmapView.onDestroy();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }


    /**
     * Repeating device-list timer; created in startTimer and cancelled in onDestroyView.
     */
    private Timer timer;

    /**
     * Cancels any existing timer before creating a new one, so only one schedule runs at a time.
     * The task runs on the Timer's own thread, first after 5000 ms and then every 30000 ms. It
     * asks for page 1 with size 99 only when a non-empty TOKEN is stored.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                String accessToken = EasySP.init(requireActivity()).getString("TOKEN");
                if (accessToken != null && !accessToken.equals("")) {
                    mPresenter.getDeviceList(1, 99);
                }
            }
        }, 5000, 30000); //5秒后开始，每30秒执行一次
    }
}
