/*
 * Shows nearby riders on a Baidu map centred by the Baidu location client. initView configures the
 * map and starts repeated location updates. MyLocationListener takes the first three accepted
 * fixes, and each one recentres the map through setPositionCenter and asks the presenter for
 * riders. returnRidersList hands the records to setMarker, which clears the map and adds one
 * picture overlay per record once its image has loaded or failed, keeping the record in the
 * overlay's Bundle. Tapping a marker reads that Bundle and shows an info window whose tap opens
 * the rider's details, and a generation counter plus the infoView field stop late image loads from
 * drawing stale markers or windows.
 */
package com.fenlerix.monotroch.ui.discover.near;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.utils.LocationUtils;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class NearMapActivity extends BaseActivity<NearMapPresenter, NearMapModel> implements NearMapContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    //声明LocationClient类
    private LocationClient mLocationClient = null;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_z;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        //设置标题
        topBar.setTitle(R.string.discover_car)
                .setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        //设置左返回按钮
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());
        // Removing the child at index 1 assumes the SDK's MapView has at least two children;
        // otherwise removeViewAt throws.
        mMapView.showZoomControls(false);
        //移除地图的第二个子View
        mMapView.removeViewAt(1);
        // The my-location layer enabled here is switched off again in onDestroy.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Any exception while creating, configuring or starting the client is only printed. In
        // that case the map is never centred and no riders are requested, since requests come only
        // from location fixes.
        try {
            //实例化LocationClient类
            mLocationClient = new LocationClient(this);
            //设置定位参数包括：定位模式（高精度定位模式、低功耗定位模式和仅用设备定位模式），返回坐标类型，是否打开GPS，是否当GPS无效时跳转到网络设置界面，设置发起定位请求间隔需要大于等于1000ms才是有效的
            initLocation();
            //注册监听函数
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            //启动地图定位图层
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before start(), as initView does. The 5000 ms span makes the client report again
     * and again, which the listener's counter caps. The address option matters because
     * setPositionCenter passes getAddrStr to the presenter.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(5000); //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true); //可选，默认false,设置是否使用gps
        option.setLocationNotify(false); //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true); //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false); //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false); //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(true); //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Returns once mMapView is null, which onDestroy sets. Fixes rejected by
         * LocationUtils.isFix do not count toward the limit of three. For example, with updates
         * every 5 s, the third accepted fix is the last to recentre and refetch, and every later
         * fix is ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            if (!LocationUtils.isFix(location)) {
                return;
            }
            if (nices < 3) {
                nices++;
                isFirstLocation = false;
                setPositionCenter(mBaiduMap, location, true);
            }
        }
    }

    private boolean isFirstLocation = true;
    /**
     * Count of accepted fixes; it stops rising at 3.
     */
    private int nices = 0;
    /**
     * Raised by each setMarker call, and every Glide callback compares it with the value captured
     * for its own batch. For example, once a second rider list raises it to 2, images still
     * loading for batch 1 return without adding overlays to the cleared map.
     */
    private int markerGeneration = 0;
    /** The layout of the info window on show; a clear or a newer window replaces it. */
    private View infoView;

    /**
     * Does nothing when isShowLoc is false. Otherwise it requests riders near the fix, sending the
     * fix's address, and animates to zoom 18 on that point. Since each accepted fix calls this, up
     * to three rider lists can arrive, and each one replaces the markers.
     */
    public void setPositionCenter(BaiduMap baiduMap, BDLocation location, Boolean isShowLoc) {
        if (isShowLoc) {
            double getLatitude = location.getLatitude();
            double getLongitude = location.getLongitude();
            String addr = location.getAddrStr();
            Log.e("22", "========getLatitude======" + getLatitude);
            Log.e("22", "========getLongitude======" + getLongitude);
            Log.e("22", "========addr======" + addr);
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mPresenter.getRidersList(50, getLatitude, getLongitude, addr, 1, 100);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Clearing the map removes the old overlays and any open info window. Nulling infoView stops a
     * pending picture load from showing an old window again.
     */
    private void setMarker(List<CarCoolBean.DataBean.RecordsBean> list) {
        mBaiduMap.clear();
        infoView = null;
        final int generation = ++markerGeneration;
        List<CarCoolBean.DataBean.RecordsBean> listbean = list;
        for (CarCoolBean.DataBean.RecordsBean recordsBean : listbean) {
            View markerLayout = LayoutInflater.from(this).inflate(R.layout.map_marker, null);
            QMUIRadiusImageView nice_info = markerLayout.findViewById(R.id.nice_info);
            // A value containing http is used as it is, other non-empty values get the fixed image
            // prefix, and an empty one leaves picUrl empty.
            String picUrl = "";
            if (recordsBean != null) {
                String pic = recordsBean.getPic();
                if (!TextUtils.isEmpty(pic)) {
                    if (pic.contains("http")) {
                        picUrl = recordsBean.getPic();
                    } else {
                        picUrl = "http://images.example/imgs/" + recordsBean.getPic();
                    }
                }
            }
            // Each overlay is added in the callback because fromView snapshots markerLayout, so
            // the picture or fallback must already be in the image view. Overlays appear as loads
            // finish, in any order.
            Glide.with(this)
                    .load(picUrl)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A callback from an older batch is dropped.
                            if (generation != markerGeneration) {
                                return false;
                            }
                            nice_info.setImageDrawable(getResources().getDrawable(R.mipmap.no_content_tip));
                            // 定义Maker坐标点
                            LatLng gps = new LatLng(recordsBean.getLatitude(), recordsBean.getLongitude());
                            BitmapDescriptor bitmapDescriptor
                                    = BitmapDescriptorFactory.fromView(markerLayout);

                            // Everything the click listener needs travels in this Bundle and is
                            // read back by the same keys in setListeners. distance stays the raw
                            // string and is converted only when the window is built.
                            Bundle bundle = new Bundle();
                            bundle.putString("pic", recordsBean.getPic());
                            bundle.putString("userId", recordsBean.getUserId());
                            bundle.putString("name", recordsBean.getUserName());
                            bundle.putString("distance", recordsBean.getDistance());
                            bundle.putDouble("latitude", recordsBean.getLatitude());
                            bundle.putDouble("longitude", recordsBean.getLongitude());
                            MarkerOptions overlayOptions = new MarkerOptions()
                                    .position(gps)
                                    .extraInfo(bundle)
                                    .icon(bitmapDescriptor)
                                    .flat(true);
                            mBaiduMap.addOverlay(overlayOptions);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (generation != markerGeneration) {
                                return false;
                            }
                            nice_info.setImageDrawable(resource);
                            // 定义Maker坐标点
                            LatLng gps = new LatLng(recordsBean.getLatitude(), recordsBean.getLongitude());
                            BitmapDescriptor bitmapDescriptor
                                    = BitmapDescriptorFactory.fromView(markerLayout);

                            Bundle bundle = new Bundle();
                            bundle.putString("pic", recordsBean.getPic());
                            bundle.putString("userId", recordsBean.getUserId());
                            bundle.putString("name", recordsBean.getUserName());
                            bundle.putString("distance", recordsBean.getDistance());
                            bundle.putDouble("latitude", recordsBean.getLatitude());
                            bundle.putDouble("longitude", recordsBean.getLongitude());
                            MarkerOptions overlayOptions = new MarkerOptions()
                                    .position(gps)
                                    .extraInfo(bundle)
                                    .icon(bitmapDescriptor)
                                    .flat(true);
                            mBaiduMap.addOverlay(overlayOptions);
                            return false;
                        }
                    }).into(nice_info);
        }
        // Registering once per batch replaces the previous listener; this happens even for an
        // empty list, before any overlay exists.
        setListeners();
    }

    /**
     * The window is shown at once with its name and distance, using whatever the image view holds,
     * at a y offset of -100 from the marker point. Because fromView takes a snapshot, the Glide
     * callbacks rebuild and show it again once the picture or fallback is in place. They do so
     * only while infoView still points at this layout. If Glide answers synchronously from its
     * memory cache, the callback sees the older infoView and skips, but the picture is already in
     * the view when the first snapshot is taken.
     */
    private void setInfoWindow(double latitude, double longitude, String pic, String userId, String name, String distance) {
        View markerInfo = LayoutInflater.from(this).inflate(R.layout.map_info, null);
        RelativeLayout relative_info = markerInfo.findViewById(R.id.relative_info);
        QMUIRadiusImageView nice_info_left = markerInfo.findViewById(R.id.nice_info_left);
        TextView tv_info_name = (TextView) markerInfo.findViewById(R.id.tv_info_name);
        TextView tv_info_km = (TextView) markerInfo.findViewById(R.id.tv_info_km);
        String picUrl;
        // Unlike the marker path, an empty or missing pic also gets the fixed prefix.
        if (!TextUtils.isEmpty(pic) && pic.indexOf("http") != -1) {
            picUrl = pic;
        } else {
            picUrl = "http://images.example/imgs/" + pic;
        }
        // Shared by the first window and any re-shown one, so a tap on either opens the details
        // for this userId.
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                Intent intent = new Intent(NearMapActivity.this, CarInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        };
        LatLng ll = new LatLng(latitude, longitude);
        Glide.with(this)
                .load(picUrl)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        nice_info_left.setImageDrawable(getResources().getDrawable(R.mipmap.no_content_tip));
                        // The window is a snapshot: show it again with the picture if it is still up.
                        if (infoView == markerInfo) {
                            mBaiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(markerInfo), ll, -100, listener));
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        nice_info_left.setImageDrawable(resource);
                        if (infoView == markerInfo) {
                            mBaiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(markerInfo), ll, -100, listener));
                        }
                        return false;
                    }
                }).into(nice_info_left);
        tv_info_name.setText(name);
        // Same conversion as the Google map screen: Utils.div by 1000 to two places, then miles
        // via 0.62137 for Unit_type 1, km for 0, and empty text for any other value.
        int unit_type = EasySP.init(this).getInt("Unit_type");
        double distances = Utils.div(distance, "1000", 2);
        String distancesStr = "";
        if (unit_type == 1) {
            distancesStr = Utils.mul(distances, 0.62137) + "mile";
        } else if (unit_type == 0) {
            distancesStr = distances + "km";
        }
        tv_info_km.setText(distancesStr);
        BitmapDescriptor bitmapDescriptor
                = BitmapDescriptorFactory.fromView(markerInfo);
        //InfoWindow构造器
        InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, ll, -100, listener);
        // From here this layout is the current window. A later marker tap replaces it and
        // setMarker nulls it, and either change makes this layout's pending callbacks skip the
        // re-show.
        infoView = markerInfo;
        mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow
    }

    private void setListeners() {
        //        为marker设置监听事件
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // The Bundle is the extraInfo set in setMarker; returning true marks the click as
            // handled.
            Bundle bundle = marker.getExtraInfo();
            String pic = bundle.getString("pic");
            String userId = bundle.getString("userId");
            String name = bundle.getString("name");
            String distance = bundle.getString("distance");
            double latitude = bundle.getDouble("latitude");
            double longitude = bundle.getDouble("longitude");
            Log.e("22", "=====name======" + name);
            setInfoWindow(latitude, longitude, pic, userId, name, distance);
            return true;
        });
    }

    @Override
    public void returnRidersList(CarCoolBean carCoolBean) {
        // Code 0 replaces every marker with the new records, code 5 clears the stored TOKEN and
        // shows the message, and any other code only shows the message.
        if (carCoolBean.getCode() == 0) {
            CarCoolBean.DataBean data = carCoolBean.getData();
            List<CarCoolBean.DataBean.RecordsBean> listbean = new ArrayList<>();
            listbean = data.getRecords();
            Log.e("22", "returnRidersList: >>>>>size>>>>>" + listbean.size());
            setMarker(listbean);
        } else if (carCoolBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(carCoolBean.getMsg());
        } else {
            ToastUitl.showShort(carCoolBean.getMsg());
        }
    }

    /**
     * The loading and error callbacks of the view contract do nothing on this screen.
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
     * The Baidu MapView needs resume and pause forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Location updates stop before the map is torn down. Nulling mMapView afterwards makes any
     * later onReceiveLocation return at its null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.disableAssistantLocation();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        mMapView = null;
    }
}
