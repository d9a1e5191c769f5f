/*
 * Runs the discover tab: a transparent top bar that darkens while scrolling, a spotlight of three
 * riders, a short nearby-riders list and a short article list. Setup asks for location permissions
 * and takes a last known GPS fix. Failing that, it starts the Baidu location client and keeps only
 * its first valid fix. Each fix uploads the position and reloads riders within 50. Each time the
 * tab becomes visible, the presenter is asked again for ranked riders, articles and riders, and
 * the results come back through the View callbacks. Result code 0 is success, code 1 is ignored,
 * code 5 clears the stored TOKEN, and any other code shows the server message. The follow click
 * and returnFocusBean share posi1, focusBean and concernedNo, so they must be used as a pair.
 */
package com.fenlerix.monotroch.ui.discover.discov;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.monotroch.utils.LocationUtils;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.ArticleAdapter;
import com.fenlerix.monotroch.adapter.CarCoolAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.ArticleBean;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.ui.discover.RankingActivity;
import com.fenlerix.monotroch.ui.discover.article.ArticleActivity;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;
import com.fenlerix.monotroch.ui.discover.detail.ConsultDetailActivity;
import com.fenlerix.monotroch.ui.discover.near.GoogleMapActivity;
import com.fenlerix.monotroch.ui.discover.near.NearMapActivity;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends BaseFragment<DiscoverPresenter, DiscoverModel> implements DiscoverContract.View {
    @BindView(R.id.tv_cool_most)
    TextView tvCoolMost;
    @BindView(R.id.tv_dist_first)
    TextView tvDistFirst;
    @BindView(R.id.tv_dist_second)
    TextView tvDistSecond;
    @BindView(R.id.tv_dist_third)
    TextView tvDistThird;
    @BindView(R.id.rc_cool)
    RecyclerView rcCool;
    @BindView(R.id.tv_list_most)
    TextView tvListMost;
    @BindView(R.id.tv_article_most)
    TextView tvArticleMost;
    @BindView(R.id.rc_article)
    RecyclerView rcArticle;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_nice)
    QMUIRadiusImageView imgNice;
    @BindView(R.id.relative_first)
    RelativeLayout relativeFirst;
    @BindView(R.id.tv_name_second)
    TextView tvNameSecond;
    @BindView(R.id.img_nice_second)
    QMUIRadiusImageView imgNiceSecond;
    @BindView(R.id.relative_second)
    RelativeLayout relativeSecond;
    @BindView(R.id.tv_name_third)
    TextView tvNameThird;
    @BindView(R.id.img_nice_third)
    QMUIRadiusImageView imgNiceThird;
    @BindView(R.id.relative_third)
    RelativeLayout relativeThird;
    /**
     * Created in initView and reused by the map click, so clicks must not happen before initView.
     */
    private RxPermissions rxPermissions;
    /**
     * Spotlight records from returnDiscover. Indices 0 to 2 back the three relative_* cards, and
     * each successful response replaces the whole list.
     */
    private List<CarCoolBean.DataBean.RecordsBean> list = new ArrayList<>();
    private List<ArticleBean.DataBean.RecordsBean> consultList = new ArrayList<>();
    /**
     * Rows shown in rcCool. The list is replaced by each successful riders response.
     */
    private List<CarCoolBean.DataBean.RecordsBean> ridersList = new ArrayList<>();
    private CarCoolAdapter coolAdapter;
    private ArticleAdapter articleAdapter;
    /**
     * Only created when no GPS fix is available, and stopped in onDestroy if it exists.
     */
    private LocationClient mLocationClient;
    /**
     * Baidu locating is continuous, so this flag lets only the first valid fix upload the location
     * and reload riders. Later fixes, every 10 s, are dropped.
     */
    private boolean isFirstLocation = true;    //判断是否是第一次定位
    /**
     * Both stay 0 and addr stays null until a fix arrives. A visibility-triggered riders request
     * before that sends these default values.
     */
    private double latitude, longitude;
    private String addr;
    /**
     * Follow state of the tapped rider before the toggle. returnFocusBean uses it to pick the
     * toast and to restore the state on failure.
     */
    private int concernedNo;//关注状态

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter. Every mPresenter call below depends on
        // this having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(requireActivity());
        //透明状态栏
        QMUIStatusBarHelper.translucent(requireActivity());
        // The title text is forced to white because the bar sits over the scrolling content.
        topBar.setTitle(R.string.discover_title).setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_transparency));
//        去掉分割线
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        coolAdapter = new CarCoolAdapter(getActivity(), R.layout.car_item_z, 1);
        articleAdapter = new ArticleAdapter(getActivity(), R.layout.article_item_z, 2);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcCool.setLayoutManager(manager);
        rcArticle.setLayoutManager(manager1);
        rcCool.setAdapter(coolAdapter);
        rcArticle.setAdapter(articleAdapter);
        // One decoration instance is shared by both lists, so both get the same divider drawable.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(getActivity(), RecyclerView.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        rcCool.addItemDecoration(gridItemDecoration);
        rcArticle.addItemDecoration(gridItemDecoration);
        // The subscriber runs once the user has answered both location permission prompts.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(b -> {
            // A non-null last known GPS Location skips the Baidu client entirely.
            Location gpsInfo = Utils.getGpsInfo(getActivity());
            if (gpsInfo != null) {
                // The address lookup, the location upload and the riders request run on a separate
                // thread, not in the permission callback.
                new Thread(() -> {
                    if (gpsInfo != null) {
                        latitude = gpsInfo.getLatitude();
                        longitude = gpsInfo.getLongitude();
                        addr = Utils.getAddress(getActivity(), latitude, longitude);
                        Map<String, Object> map = new HashMap<>();
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        map.put("address", addr);
                        mPresenter.setLocation(map);
                        // Requests page 1 with 3 riders within distance 50 of the current fix.
                        mPresenter.getRidersList(50, latitude, longitude, addr, 1, 3);
                    }
                }).start();
            } else {
                // Reset so the Baidu listener accepts the next valid fix.
                isFirstLocation = true;//第一次定位
                initLocation();
            }
        });
        // Must run after the adapters are created above, because it registers listeners on them.
        setListeners();
    }

    /**
     * Every handled view first checks the stored TOKEN. When it is empty, LoginActivity opens with
     * type 1 and the click does nothing else.
     */
    @OnClick({R.id.tv_cool_most, R.id.relative_third, R.id.relative_first, R.id.tv_article_most, R.id.relative_second, R.id.tv_list_most})
    public void onViewClicked(View view) {
        String token = EasySP.init(getActivity()).getString("TOKEN", "");
        switch (view.getId()) {
            case R.id.tv_cool_most:
                //附近车友地图
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                // The map choice sheet only appears if both location permissions are granted.
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).subscribe(b -> {
                    if (b) {
                        showQMUIBottom();
                    }
                });
                break;
            case R.id.tv_list_most:
                //排行榜
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
            case R.id.tv_article_most:
                //热门资讯
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                startActivity(new Intent(getActivity(), ArticleActivity.class));
                break;
            case R.id.relative_first:
                //车主精选
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                // Each spotlight card checks that its index exists. For example, with two records
                // the third card click returns without doing anything.
                if (list.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CarInfoActivity.class);
                // The rider's userId is the only extra CarInfoActivity receives.
                intent.putExtra("userId", list.get(0).getUserId());
                startActivity(intent);
                break;
            case R.id.relative_second:
                //车主精选
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                if (list.size() < 2) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), CarInfoActivity.class);
                intent1.putExtra("userId", list.get(1).getUserId());
                startActivity(intent1);
                break;
            case R.id.relative_third:
                //车主精选
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                if (list.size() < 3) {
                    return;
                }
                Intent intent2 = new Intent(getActivity(), CarInfoActivity.class);
                intent2.putExtra("userId", list.get(2).getUserId());
                startActivity(intent2);
                break;
        }
    }

    /**
     * Offers Baidu and Google maps. Position 0 opens NearMapActivity, position 1 opens
     * GoogleMapActivity, and the added cancel button just closes the sheet.
     */
    private void showQMUIBottom() {
        new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addItem(getResources().getString(R.string.pop_map_baidu))
                .addItem(getResources().getString(R.string.pop_map_google))
                .setGravityCenter(true)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet is dismissed before the chosen activity starts.
                        dialog.dismiss();
                        if (position == 0) {
                            startActivity(new Intent(getActivity(), NearMapActivity.class));
                        } else if (position == 1) {
                            startActivity(new Intent(getActivity(), GoogleMapActivity.class));
                        }
                    }
                })
                .setAddCancelBtn(true)
                .setCancelText(getString(R.string.focus_cancel))
                .setRadius(8)
                .build()
                .show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When the host marks this tab visible, each of the three lists is reloaded with page 1 and
     * size 3.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Ranked list type "1". Its first three records feed the spotlight cards.
            mPresenter.getRankList("1", 1, 3);
            mPresenter.getConsultList(1, 3);
            // Uses whatever coordinates are stored, which may still be 0 and null if no fix has
            // arrived yet.
            mPresenter.getRidersList(50, latitude, longitude, addr, 1, 3);
        }
    }

    /**
     * Fallback locating through the Baidu SDK. Any exception during setup is only printed, which
     * leaves the tab without a fix.
     */
    private void initLocation() {
        try {
            //创建LocationClient实例
            mLocationClient = new LocationClient(getActivity());
            LocationClientOption option = new LocationClientOption();
//连续定位 间隔 10S
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(10000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(false);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);
//            开始定位
            mLocationClient.start();
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Results that LocationUtils.isFix rejects are ignored, and the flag stays set
                    // so a later fix can still be used.
                    if (!LocationUtils.isFix(bdLocation)) {
                        return;
                    }
                    if (isFirstLocation) {
                        isFirstLocation = false;
                        latitude = bdLocation.getLatitude();
                        longitude = bdLocation.getLongitude();
                        // The address string comes straight from the Baidu result, whereas the GPS
                        // path gets it from Utils.getAddress.
                        addr = bdLocation.getAddrStr();
                        Map<String, Object> map = new HashMap<>();
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        map.put("address", addr);
                        mPresenter.setLocation(map);
                        mPresenter.getRidersList(50, latitude, longitude, addr, 1, 3);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the follow button, both row clicks and the scroll-driven top bar fade.
     */
    private void setListeners() {
        //关注
        coolAdapter.setOnClickFocusCar((posi, bean) -> {
            LogUtils.loge("==========关注===========");
            String token = EasySP.init(getActivity()).getString("TOKEN", "");
            if (!TextUtils.isEmpty(token)) {
                concernedNo = bean.getIsFollwers();
                posi1 = posi;
                focusBean = bean;
                // 0 becomes 1, and any other value becomes 0.
                if (concernedNo == 0) {
                    bean.setIsFollwers(1);
                } else {
                    bean.setIsFollwers(0);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", bean.getUserId());
                mPresenter.focusCancel(map);
            } else {
                // Unlike the header clicks, this login path passes no type bundle.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        coolAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<CarCoolBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, CarCoolBean.DataBean.RecordsBean itemData, Object type) {
                LogUtils.loge("==========item===========");
                Intent intent = new Intent(getActivity(), CarInfoActivity.class);
                // Opens the rider's details by userId.
                intent.putExtra("userId", itemData.getUserId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, CarCoolBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
        articleAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<ArticleBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, ArticleBean.DataBean.RecordsBean itemData, Object type) {
                Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
                // Opens the article details by its id.
                intent.putExtra("id", itemData.getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, ArticleBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
        // Fades the bar's fixed dark colour with scroll. Alpha is scrollY / barHeight * 255; for
        // example, a 150 px bar at scrollY 75 gives 0.5, so alpha is 127. At 0 or above the bar is
        // transparent, and past the bar height it is opaque.
        nestedScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int topBarHeight = topBar.getMeasuredHeight();
            if (scrollY <= 0) {
                topBar.setBackgroundColor(Color.argb(0, 22, 24, 45));
            } else if (scrollY > 0 && scrollY <= topBarHeight) {
                float scale = (float) scrollY / topBarHeight;
                int alpha = (int) (scale * 255);
                topBar.setBackgroundColor(Color.argb(alpha, 22, 24, 45));
            } else {
                topBar.setBackgroundColor(Color.argb(255, 22, 24, 45));
            }
        });
    }

    //    获取车友和车主
    @Override
    public void returnDiscover(CarCoolBean carBean) {
        // Fills the three spotlight cards from the first three records. Code 1 leaves the cards
        // untouched.
        if (carBean.getCode() == 0) {
            list = carBean.getData().getRecords();
            String name = "";
            String pic = "";
            String distance = "0";
            // A missing or null record keeps an empty name, an empty picture and distance "0", so
            // its card shows 0 distance.
            if (list.size() > 0 && list.get(0) != null) {
                name = list.get(0).getNickName();
                distance = list.get(0).getDistance();
                if (!TextUtils.isEmpty(list.get(0).getPic())) {
                    // A picture path containing "http" anywhere is used as is. Any other path is
                    // appended to the fixed image base URL, so "a.png" becomes that base followed
                    // by a.png.
                    if (list.get(0).getPic().indexOf("http") != -1) {
                        pic = list.get(0).getPic();
                    } else {
                        pic = "http://img-host.example/imgs/" + list.get(0).getPic();
                    }
                }
            }
            String nameSecond = "";
            String picSecond = "";
            String distanceSecond = "0";
            if (list.size() > 1 && list.get(1) != null) {
                nameSecond = list.get(1).getNickName();
                distanceSecond = list.get(1).getDistance();
                if (!TextUtils.isEmpty(list.get(1).getPic())) {
                    if (list.get(1).getPic().indexOf("http") != -1) {
                        picSecond = list.get(1).getPic();
                    } else {
                        picSecond = "http://img-host.example/imgs/" + list.get(1).getPic();
                    }
                }
            }
            String nameThird = "";
            String picThird = "";
            String distanceThird = "0";
            if (list.size() > 2 && list.get(2) != null) {
                nameThird = list.get(2).getNickName();
                distanceThird = list.get(2).getDistance();
                if (!TextUtils.isEmpty(list.get(2).getPic())) {
                    if (list.get(2).getPic().indexOf("http") != -1) {
                        picThird = list.get(2).getPic();
                    } else {
                        picThird = "http://img-host.example/imgs/" + list.get(2).getPic();
                    }
                }
            }
            // Each card loads its picture with the same placeholder, even when the path is empty.
            Glide.with(getActivity()).load(pic).placeholder(R.mipmap.no_content_tip).into(imgNice);
            Glide.with(getActivity()).load(picSecond).placeholder(R.mipmap.no_content_tip).into(imgNiceSecond);
            Glide.with(getActivity()).load(picThird).placeholder(R.mipmap.no_content_tip).into(imgNiceThird);
            tvName.setText(name);
            tvNameSecond.setText(nameSecond);
            tvNameThird.setText(nameThird);
            // Each distance string is passed to Utils.div with "1000" and 2, and the result is
            // labelled km, so the server value is treated as metres.
            double distanceKm = Utils.div(distance, "1000", 2);
            double distanceKmSecond = Utils.div(distanceSecond, "1000", 2);
            double distanceKmThird = Utils.div(distanceThird, "1000", 2);
            String disMile = "";
            String disMileSecond = "";
            String disMileThird = "";
            // Unit_type 1 converts km to miles with the factor 0.62137; for example, 2.5 km gives
            // about 1.553 mile. Any other value keeps km.
            if (EasySP.init(getActivity()).getInt("Unit_type") == 1) {
                disMile = Utils.mul(distanceKm, 0.62137) + "mile";
                disMileSecond = Utils.mul(distanceKmSecond, 0.62137) + "mile";
                disMileThird = Utils.mul(distanceKmThird, 0.62137) + "mile";
            } else {
                disMile = distanceKm + "km";
                disMileSecond = distanceKmSecond + "km";
                disMileThird = distanceKmThird + "km";
            }
            tvDistFirst.setText(disMile);
            tvDistSecond.setText(disMileSecond);
            tvDistThird.setText(disMileThird);
        } else if (carBean.getCode() != 1) {
            if (carBean.getCode() == 5) {
                EasySP.init(getActivity()).putString("TOKEN", "");
                ToastUitl.showShort(carBean.getMsg());
            } else {
                ToastUitl.showShort(carBean.getMsg());
            }
        }
    }

    //    获取文章列表
    @Override
    public void returnConsult(ArticleBean holderBean) {
        if (holderBean.getCode() == 0) {
            // Replaces the article list and hands it to the adapter.
            consultList = holderBean.getData().getRecords();
            articleAdapter.refreshAdapter(consultList);
        } else if (holderBean.getCode() != 1) {
            if (holderBean.getCode() == 5) {
                EasySP.init(getActivity()).putString("TOKEN", "");
                ToastUitl.showShort(holderBean.getMsg());
            } else {
                ToastUitl.showShort(holderBean.getMsg());
            }
        }
    }

    //    获取车友和车主
    @Override
    public void returnRidersList(CarCoolBean carBean) {
        Log.e("22", "returnRidersList: >>>>>getCode>>>>>" + carBean.getCode());
        if (carBean.getCode() == 0) {
            ridersList = carBean.getData().getRecords();
            // The adapter's unit setting is updated before the new rows are handed over.
            coolAdapter.setUnit_type();
            coolAdapter.refreshAdapter(ridersList);
        } else if (carBean.getCode() != 1) {
            if (carBean.getCode() == 5) {
                EasySP.init(getActivity()).putString("TOKEN", "");
                ToastUitl.showShort(carBean.getMsg());
            } else {
                ToastUitl.showShort( carBean.getMsg());
            }
        }
    }

    /**
     * Adapter position of the last toggled rider, redrawn once the follow response arrives.
     */
    private int posi1;

    /**
     * Rider whose follow state was toggled last.
     */
    private CarCoolBean.DataBean.RecordsBean focusBean;

    @Override
    public void returnFocusBean(CommonBean commonBean) {
        // On success the old state picks the toast: 0 means the rider is now followed, anything
        // else means unfollowed. The row is then redrawn with the already-flipped value.
        if (commonBean.getCode() == 0) {
            if (concernedNo == 0) {
                ToastUitl.showShort(getResources().getString(R.string.dynamic_focus_succ));
            } else {
                ToastUitl.showShort(getResources().getString(R.string.dynamic_unfollow));
            }
            coolAdapter.notifyItemChanged(posi1);
        } else if (commonBean.getCode() == 5) {
            if (focusBean != null) {
                focusBean.setIsFollwers(concernedNo);
                coolAdapter.notifyItemChanged(posi1);
            }
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            if (focusBean != null) {
                focusBean.setIsFollwers(concernedNo);
                coolAdapter.notifyItemChanged(posi1);
            }
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    @Override
    public void returnLocation(CommonBean commonBean) {
        // Only failures are reported, since a successful location upload needs no visible change.
        if (commonBean.getCode() != 0 && commonBean.getCode() != 1) {
            if (commonBean.getCode() == 5) {
                EasySP.init(getActivity()).putString("TOKEN", "");
                ToastUitl.showShort(commonBean.getMsg());
            } else {
                ToastUitl.showShort(commonBean.getMsg());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only on the Baidu path, so it is checked before stopping continuous
        // locating.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
