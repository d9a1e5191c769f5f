/*
 * Shows riders near the device on a Google map and opens a rider's details from a marker's info
 * window. initView sets up the top bar and starts the MapView, and it asks for the map only when
 * Play services report success. onMapReady then centres on the current GPS fix and, on a worker
 * thread, resolves an address and asks the presenter for the rider list. returnRidersList builds
 * one picture marker per record once Glide has loaded or failed to load its image, and tags each
 * marker with its record for onInfoWindowClick. The lifecycle overrides forward start, resume,
 * pause, stop and destroy to the MapView.
 */
package com.fenlerix.monotroch.ui.discover.near;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.DeviceLocationInfoWindowAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapActivity extends BaseActivity<NearMapPresenter, NearMapModel> implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, NearMapContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.mapview)
    MapView mapview;
    /**
     * Set in onMapReady and used by the Glide callbacks to add markers. A rider list can only
     * arrive after the map is ready, because onMapReady is the only place in this class that
     * requests one.
     */
    private GoogleMap googleMap;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_z;
    }

    @Override
    public void initView() {
        // Reassigns topBar from the same id that @BindView uses.
        topBar = findViewById(R.id.top_bar);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        //设置标题
        topBar.setTitle(R.string.discover_car)
                .setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        //设置左返回按钮
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());

        // The MapView must receive onCreate before getMapAsync; passing null means no saved map
        // state is restored.
        mapview.onCreate(null);
        // An initialisation failure is only printed; the availability check below still decides
        // whether the map is requested.
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 is the library's success code. Any other code shows the library's repair dialog, and
        // the map is never requested, so this screen fetches no riders.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isAvailable != 0) { // 没有安装Google Play服务或者其被禁用或者需要升级
            //尝试提供一个Dialog引导用户修复
            GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 0).show();
        } else {
            mapview.getMapAsync(this);
            //如果Google Play服务可用，你的程序可以安全初始化Map
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e("22", "========onMapReady========");
        this.googleMap = googleMap;
        // Without a fix the method returns before the info window adapter and click listener are
        // installed, leaving a bare map and fetching nothing. With a fix the camera jumps to it at
        // zoom 14 without animation.
        Location location = Utils.getGpsInfo(this);
        Log.e("22", "========onMapReady==location======" + location);
        if (location == null) {
            return;
        }
        googleMap.setInfoWindowAdapter(new DeviceLocationInfoWindowAdapter(this, LayoutInflater.from(this)));
        googleMap.setOnInfoWindowClickListener(this);
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14f));
        // The address lookup and the presenter request run on a plain worker thread, and the
        // Runnable captures lat, lng and location as final locals. The request uses the same fixed
        // arguments as the Baidu map screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String addr = Utils.getAddress(GoogleMapActivity.this, location.getLatitude(), location.getLongitude());
                mPresenter.getRidersList(50, lat, lng, addr, 1, 100);
            }
        }).start();
    }

    @Override
    public void returnRidersList(CarCoolBean carCoolBean) {
        // Code 0 draws markers, code 5 clears the stored TOKEN and then shows the message, and any
        // other code only shows the message.
        if (carCoolBean.getCode() == 0) {
            CarCoolBean.DataBean data = carCoolBean.getData();
            List<CarCoolBean.DataBean.RecordsBean> listbean = new ArrayList<>();
            listbean = data.getRecords();
            for (CarCoolBean.DataBean.RecordsBean recordsBean : listbean) {
                View markerLayout = LayoutInflater.from(this).inflate(R.layout.map_marker, null);
                QMUIRadiusImageView nice_info = markerLayout.findViewById(R.id.nice_info);
                // A picture value containing http is loaded as it is, any other non-empty value is
                // appended to the fixed image prefix, and an empty or missing one leaves picUrl
                // empty.
                String picUrl = "";
                if (recordsBean != null) {
                    String pic = recordsBean.getPic();
                    if (!TextUtils.isEmpty(pic)) {
                        if (pic.indexOf("http") != -1) {
                            picUrl = recordsBean.getPic();
                        } else {
                            picUrl = "http://images.example/imgs/" + recordsBean.getPic();
                        }
                    }
                }
                // The marker is added inside the listener because its icon is a snapshot of
                // markerLayout. That snapshot must be taken after the image view holds the picture
                // or the fallback. Markers therefore appear one by one as loads finish, in no
                // fixed order.
                Glide.with(this)
                        .load(picUrl)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The fallback image goes in before the snapshot. Returning false
                                // lets Glide carry on with its normal failure handling for the
                                // target.
                                nice_info.setImageDrawable(getResources().getDrawable(R.mipmap.no_content_tip));
                                Bitmap viewBitmap = getViewBitmap(markerLayout);
                                int unit_type = EasySP.init(GoogleMapActivity.this).getInt("Unit_type");
                                // Utils.div is called with 1000 and 2 places. Unit_type 1 then
                                // multiplies by 0.62137 (kilometres to miles) and appends mile, 0
                                // appends km, and any other value leaves the snippet empty. For
                                // example, a quotient of 2.5 becomes Utils.mul(2.5, 0.62137)
                                // followed by mile.
                                double distances = Utils.div(recordsBean.getDistance(), "1000", 2);
                                String distancesStr = "";
                                if (unit_type == 1) {
                                    distancesStr = Utils.mul(distances, 0.62137) + "mile";
                                } else if (unit_type == 0) {
                                    distancesStr = distances + "km";
                                }
                                Marker car = googleMap.addMarker(new MarkerOptions().position(new LatLng(recordsBean.getLatitude(), recordsBean.getLongitude()))
                                        .title(recordsBean.getUserName())
                                        .snippet(distancesStr)
                                        .icon(BitmapDescriptorFactory.fromBitmap(viewBitmap)));
                                // The tag carries the record on to onInfoWindowClick.
                                car.setTag(recordsBean);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                nice_info.setImageDrawable(resource);
                                Bitmap viewBitmap = getViewBitmap(markerLayout);
                                int unit_type = EasySP.init(GoogleMapActivity.this).getInt("Unit_type");
                                double distances = Utils.div(recordsBean.getDistance(), "1000", 2);
                                String distancesStr = "";
                                if (unit_type == 1) {
                                    distancesStr = Utils.mul(distances, 0.62137) + "mile";
                                } else if (unit_type == 0) {
                                    distancesStr = distances + "km";
                                }
                                Marker car = googleMap.addMarker(new MarkerOptions().position(new LatLng(recordsBean.getLatitude(), recordsBean.getLongitude()))
                                        .title(recordsBean.getUserName())
                                        .snippet(distancesStr)
                                        .icon(BitmapDescriptorFactory.fromBitmap(viewBitmap)));
                                car.setTag(recordsBean);
                                return false;
                            }
                        }).into(nice_info);
            }
        } else if (carCoolBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(carCoolBean.getMsg());
        } else {
            ToastUitl.showShort(carCoolBean.getMsg());
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag set when the marker was added holds the whole record, but only its userId is
        // passed to the details screen.
        CarCoolBean.DataBean.RecordsBean riderTags = (CarCoolBean.DataBean.RecordsBean) marker.getTag();
        Log.e("22", "========onInfoWindowClick========" + riderTags.toString());
        Intent intent = new Intent(this, CarInfoActivity.class);
        intent.putExtra("userId", riderTags.getUserId());
        startActivity(intent);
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
     * Renders a view that is not attached to a window into a Bitmap. Measuring with UNSPECIFIED
     * lets the view take its natural size, and layout at the origin applies that size. Only after
     * both steps does the drawing cache hold pixels; without them the view stays zero-sized.
     */
    public Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(cacheBitmap);
    }

    /**
     * The MapView needs each of these lifecycle events forwarded to it, each one after the
     * superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapview.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapview.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
    }
}
