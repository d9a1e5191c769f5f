/*
 * Displays another user's profile, fetched using the "userId" intent extra. From it the viewer can
 * follow or unfollow, open that user's posts, call, send an e-mail, or view the avatar full
 * screen. initView requests the profile, and returnUserInfo caches the response in infoBean,
 * builds the avatar URL and fills the fields. The click handler reads infoBean, so most actions do
 * nothing until a successful response arrives. The follow state lives in concernedNo: it is set
 * from the profile and flipped by returnFocusBean after each successful follow request.
 */
package com.fenlerix.monotroch.ui.discover.carinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UserInfoBean;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.dynamic.DynamicActivity;

import java.util.Date;
import java.util.HashMap;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoView;
import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;

public class CarInfoActivity extends BaseActivity<CarInfoPresenter, CarInfoModel> implements CarInfoContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img_nice_info)
    QMUIRadiusImageView imgNiceInfo;
    @BindView(R.id.tv_car_info_nick)
    TextView tvCarInfoNick;
    @BindView(R.id.tv_car_info_focus)
    TextView tvCarInfoFocus;
    @BindView(R.id.tv_car_info_sex)
    TextView tvCarInfoSex;
    @BindView(R.id.tv_car_info_memo)
    TextView tvCarInfoMemo;
    @BindView(R.id.tv_info_phone)
    TextView tvInfoPhone;
    @BindView(R.id.tv_info_email)
    TextView tvInfoEmail;
    @BindView(R.id.tv_info_mileage)
    TextView tvInfoMileage;
    @BindView(R.id.tv_info_address)
    TextView tvInfoAddress;
    @BindView(R.id.relative_dynamic)
    RelativeLayout relativeDynamic;
    @BindView(R.id.relative_info_ph)
    RelativeLayout relativeInfoPh;
    @BindView(R.id.relative_info_em)
    RelativeLayout relativeInfoEm;
    @BindView(R.id.relative_info_address)
    RelativeLayout relativeInfoAddress;
    /**
     * Last successful profile response, null until returnUserInfo sees code 0.
     */
    private UserInfoBean infoBean;
    /**
     * "1" when the viewer already follows this user, any other value otherwise. returnFocusBean
     * toggles it between "1" and "0".
     */
    private String concernedNo;//是否关注
    private String userId;//用户ID

    /**
     * Avatar URL shared by the Glide load and the full-screen viewer. It stays "" when the profile
     * has no picture.
     */
    private String picUrl = "";
    /**
     * Logged-in user's id from preferences. It is compared with userId to hide the follow button
     * on the viewer's own profile.
     */
    private String oneself;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carinfo_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.info_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparency));
        topBar.updateBottomDivider(0, 0,
                0, R.color.app_color_transparent);
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(view -> finish());
        // The "userId" key in preferences is the viewer, while the "userId" intent extra is the
        // profile being shown.
        oneself = EasySP.init(this).getString("userId", "");
        userId = getIntent().getStringExtra("userId");
        mPresenter.getUseridInfo(userId);
    }

    @OnClick({R.id.relative_dynamic, R.id.relative_info_em, R.id.relative_info_ph, R.id.tv_car_info_focus, R.id.img_nice_info})
    public void onViewClicked(View view) {
        // Until a profile has loaded, only avatar and follow taps go through, because the other
        // branches dereference infoBean.
        if (infoBean == null && view.getId() != R.id.img_nice_info && view.getId() != R.id.tv_car_info_focus) {
            return;
        }
        switch (view.getId()) {
            case R.id.relative_dynamic://动态
                Intent intent = new Intent(CarInfoActivity.this, DynamicActivity.class);
                // DynamicActivity receives sourceType "4" together with the shown profile's user
                // id.
                intent.putExtra("sourceType", "4");
                intent.putExtra("userId", infoBean.getData().getUserId());
                startActivity(intent);
                break;
            case R.id.relative_info_em://邮箱
                sendEmail(infoBean.getData().getUserMail());
                break;
            case R.id.relative_info_ph://电话
                Utils.callPhone(CarInfoActivity.this, infoBean.getData().getUserMobile());
                break;
            case R.id.tv_car_info_focus://关注取消关注
                // A non-empty stored TOKEN counts as logged in. Without one, the tap opens
                // LoginActivity instead of sending a request.
                if (!TextUtils.isEmpty(EasySP.init(this).getString("TOKEN"))) {
                    // This check is needed because the guard at the top lets follow taps through
                    // before the profile has loaded.
                    if (infoBean == null) {
                        break;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("userId", infoBean.getData().getUserId());
                    // The same request serves both follow and unfollow. returnFocusBean picks the
                    // new label from the concernedNo value held before the request.
                    mPresenter.focusCancel(map);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.img_nice_info:
                // Opens the current picUrl in the Mojito viewer, starting from imgNiceInfo,
                // without auto-loading the original image. The listener only logs clicks and long
                // clicks.
                Mojito.with(CarInfoActivity.this)
                        .urls(picUrl)
                        .views(imgNiceInfo)
                        .autoLoadTarget(false)//不自动加载原图
                        .setOnMojitoListener(new OnMojitoListener() {
                            @Override
                            public void onShowFinish(MojitoView mojitoView, boolean isOrigin) {
                            }

                            @Override
                            public void onDrag(MojitoView mojitoView, float distanceX, float distanceY) {
                            }

                            @Override
                            public void onClick(View v, float pivotX, float pivotY, int currentIndex) {
                                Log.e("22", "====Mojito====onClick=========");
                            }

                            @Override
                            public void onLongClick(FragmentActivity context, View v, float pivotX, float pivotY, int currentIndex) {
                                Log.e("22", "====Mojito====onLongClick=========");
                            }

                            @Override
                            public void onMojitoViewFinish() {
                            }

                            @Override
                            public void onLongImageMove(float distanceY) {
                            }
                        })
                        .setIndicator(new NumIndicator())//设置指示器
                        .start();
                break;
        }
    }

    @Override
    public void returnUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean.getCode() == 0) {
            infoBean = userInfoBean;
            // A pic containing "http" anywhere is used as is. Any other value is treated as a file
            // name and appended to the fixed image path, so "a.jpg" becomes that path followed by
            // "a.jpg".
            if (userInfoBean.getData() != null && !TextUtils.isEmpty(userInfoBean.getData().getPic())) {
                if (userInfoBean.getData().getPic().indexOf("http") != -1) {
                    picUrl = userInfoBean.getData().getPic();
                } else {
                    picUrl = "http://img-host.example/imgs/" + userInfoBean.getData().getPic();
                }
            }
            // The load runs even when picUrl is still empty, which leaves the placeholder showing.
            Glide.with(CarInfoActivity.this)
                    .load(picUrl)
                    .placeholder(R.mipmap.no_content_tip)
                    .into(imgNiceInfo);
            tvCarInfoNick.setText(userInfoBean.getData().getNickName());
            String sex = userInfoBean.getData().getSex();
            // Only an exact "M" shows the male label. Empty, null or any other value shows the
            // female label.
            if (!TextUtils.isEmpty(sex) && sex.equals("M")) {
                sex = getResources().getString(R.string.sex_m);
            } else {
                sex = getResources().getString(R.string.sex_f);
            }
            Log.e("returnUserInfo22", ">>>>getBirthDate>>>>>>" + userInfoBean.getData().getBirthDate());
            Date birthDate = TimeUtil.getDateByFormat(userInfoBean.getData().getBirthDate(), "yyyy-MM-dd");
            // The age comes from the yyyy-MM-dd birth date. A positive age is appended with the
            // age suffix, and zero or less appends the alternative age text instead. For example,
            // "M" with age 30 gives the male label, three spaces, "30" and the suffix.
            int age = TimeUtil.getAgeByBirthday(birthDate);
            Log.e("returnUserInfo22", ">>>>age>>>>>>" + age);
            if (age > 0) {
                sex = sex + "   " + age + getResources().getString(R.string.carinfo_Age);
            } else {
                sex = sex + "   " + getResources().getString(R.string.carinfo_age_m);
            }
            tvCarInfoSex.setText(sex);
            tvCarInfoMemo.setText(userInfoBean.getData().getUserMemo());
            tvInfoPhone.setText(userInfoBean.getData().getUserMobile());
            tvInfoEmail.setText(userInfoBean.getData().getUserMail());
            // Unit_type 0 shows kilometres and 1 shows miles. Any other value leaves the mileage
            // text blank.
            int type = EasySP.init(this).getInt("Unit_type");
            String getTotalKilometers = "";
            Log.e("22", "=====getTotalKilometers========" + userInfoBean.getData().getTotalKilometers());
            if (!TextUtils.isEmpty(userInfoBean.getData().getTotalKilometers())) {
                // Utils.div with "1000" and scale 2 gives the figure shown with the km suffix. The
                // mile branch multiplies that figure by 0.62137, the kilometre-to-mile factor.
                double kilom = Utils.div(userInfoBean.getData().getTotalKilometers(), "1000", 2);
                Log.e("22", "=====kilomet========" + kilom);
                if (type == 0) {
                    getTotalKilometers = kilom + "km";
                } else if (type == 1) {
                    getTotalKilometers = Utils.mul(kilom, 0.62137) + "mile";
                }
            }
            tvInfoMileage.setText(getTotalKilometers);
            tvInfoAddress.setText(userInfoBean.getData().getLocationAddress());
            concernedNo = userInfoBean.getData().getConcernedNo();
            String areaId = userInfoBean.getData().getAreaId();
            String cityId = userInfoBean.getData().getCityId();
            String provinceId = userInfoBean.getData().getProvinceId();
            //是否可关注0未关注，1已关注
            if (!TextUtils.isEmpty(oneself) && oneself.equals(userId)) {//是登录者本人，不显示关注按钮
                tvCarInfoFocus.setVisibility(View.GONE);
            } else {
                tvCarInfoFocus.setVisibility(View.VISIBLE);
                if (concernedNo.equals("1")) {
                    tvCarInfoFocus.setText(getResources().getString(R.string.discover_focus_y));
                } else {
                    tvCarInfoFocus.setText(getResources().getString(R.string.discover_info_focus));
                }
            }
            // Each of the three location ids controls one contact row: cityId "0" hides the phone
            // row, provinceId "0" the e-mail row, and areaId "0" the address row. The phone row
            // also needs a non-empty mobile number.
            if (cityId.equals("0")) {
                relativeInfoPh.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(userInfoBean.getData().getUserMobile())) {
                relativeInfoPh.setVisibility(View.VISIBLE);
            } else {
                relativeInfoPh.setVisibility(View.GONE);
            }

            if (provinceId.equals("0")) {
                relativeInfoEm.setVisibility(View.GONE);
            } else {
                relativeInfoEm.setVisibility(View.VISIBLE);
            }

            if (areaId.equals("0")) {
                relativeInfoAddress.setVisibility(View.GONE);
            } else {
                relativeInfoAddress.setVisibility(View.VISIBLE);
            }

        } else if (userInfoBean.getCode() == 5) {//token失效
            //token 状态修改
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(userInfoBean.getMsg());
        } else {
            ToastUitl.showShort(userInfoBean.getMsg());
        }
    }

    @Override
    public void returnFocusBean(CommonBean commonBean) {
        // On success, the label and concernedNo flip from their state before the request. "1"
        // becomes "0" with the unfollow toast, and any other value becomes "1" with the
        // follow-success toast.
        if (commonBean.getCode() == 0) {
            if (concernedNo.equals("1")) {
                concernedNo = "0";
                tvCarInfoFocus.setText(getResources().getString(R.string.discover_info_focus));
                ToastUitl.showShort(getResources().getString(R.string.dynamic_unfollow));
            } else {
                concernedNo = "1";
                tvCarInfoFocus.setText(getResources().getString(R.string.discover_focus_y));
                ToastUitl.showShort(getResources().getString(R.string.dynamic_focus_succ));
            }
        } else if (commonBean.getCode() == 5) {//token失效
            //token 状态修改
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            ToastUitl.showShort(commonBean.getMsg());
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
     * Package and activity-class pairs of mail composer screens. sendEmail sets them as explicit
     * targets when the device brand matches.
     */
    private static final String[] NARMAL_PHONE = new String[]{"com.android.email", "com.android.email.activity.MessageCompose"};
    private static final String[] MIUI_PHONE = new String[]{"com.android.email", "com.kingsoft.mail.compose.ComposeActivity"};
    private static final String[] SAMSUNG_PHONE = new String[]{"com.samsung.android.email.provider", "com.samsung.android.email.composer.activity.MessageCompose"};


    /**
     * 调起邮箱发送
     *
     * @param to 收件人
     */
    private void sendEmail(String to) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            emailIntent.setType("text/plain");
            // Brand matching upper-cases the brand and searches for a substring. Brands that match
            // none of the checks keep an implicit intent.
            if (getDeviceBrand().toUpperCase().contains("HONOR")
                    || getDeviceBrand().toUpperCase().contains("HUAWEI")
                    || getDeviceBrand().toUpperCase().contains("NUBIA")) {
                emailIntent.setClassName(NARMAL_PHONE[0], NARMAL_PHONE[1]);
            } else if (getDeviceBrand().toUpperCase().contains("XIAOMI")
                    || getDeviceBrand().toUpperCase().contains("XIAOMI")) {
                emailIntent.setClassName(MIUI_PHONE[0], MIUI_PHONE[1]);
            } else if (getDeviceBrand().toUpperCase().contains("SAMSUNG")) {
                emailIntent.setClassName(SAMSUNG_PHONE[0], SAMSUNG_PHONE[1]);
            }
            // An explicit component that no installed activity resolves is dropped, so the chooser
            // falls back to any app handling text/plain ACTION_SEND.
            if (emailIntent.getComponent() != null && emailIntent.resolveActivity(getPackageManager()) == null) {
                emailIntent.setComponent(null);
            }
            startActivity(Intent.createChooser(emailIntent, ""));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or starting the first intent leads to a second
            // ACTION_SEND with a mailto: URI and the same recipient. An exception thrown here is
            // not caught.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, ""));
        }
    }


    /**
     * 获取手机厂商
     */
    public static String getDeviceBrand() {
        // Logs the brand on every call. sendEmail may call this several times for one send.
        Log.e("--获取手机厂商--:", android.os.Build.BRAND);
        return android.os.Build.BRAND;
    }
}
