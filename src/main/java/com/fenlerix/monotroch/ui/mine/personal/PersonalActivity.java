/*
 * Shows and edits the signed-in user's profile. initView fills the screen from the UserInfoBean
 * passed in the intent. After that, dialogs, switches and the image picker change only local
 * fields, and nothing reaches the server until save is tapped. On save those fields are gathered
 * into a map for the presenter. When a new head image was picked, save first compresses it with
 * Luban and uploads it through the presenter; only in returnUploadImage, once the server returns
 * the image address, is the profile change sent, so pic is already in the map. The presenter
 * reports back through returnUploadImage and returnChangeUser, which closes the screen on code 0.
 */
package com.fenlerix.monotroch.ui.mine.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.FormatUtil;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UploadBean;
import com.fenlerix.monotroch.bean.UserInfoBean;
import com.fenlerix.monotroch.view.CommonDialog;
import com.fenlerix.monotroch.view.CustomSwitch;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */

public class PersonalActivity extends BaseActivity<PersonalPresenter, PersonalModel> implements PersonalContract.View {

    /**
     * Request code for the Matisse picker; onActivityResult uses it to tell the picker's result
     * from any other result.
     */
    private static final int CODE_CHOOSE = 26;

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img_nice_personal)
    QMUIRadiusImageView imgNicePersonal;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_sign)
    EditText editSign;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    /**
     * Profile passed in by the caller under the key infoBean; when it is null, initView stops
     * right after setting up the top bar.
     */
    private UserInfoBean infoBean;
    @BindView(R.id.switch_email)
    CustomSwitch switchEmail;
    @BindView(R.id.switch_phone)
    CustomSwitch switchPhone;
    @BindView(R.id.switch_address)
    CustomSwitch switchAddress;
    @BindView(R.id.relative_photo)
    RelativeLayout relativePhoto;
    @BindView(R.id.relative_nick)
    RelativeLayout relativeNick;
    @BindView(R.id.relative_birth)
    RelativeLayout relativeBirth;
    @BindView(R.id.relative_code)
    RelativeLayout relativeCode;
    @BindView(R.id.relative_email)
    RelativeLayout relativeEmail;
    @BindView(R.id.relative_phone)
    RelativeLayout relativePhone;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.tv_personal_save)
    TextView tvPersonalSave;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.relative_sex)
    RelativeLayout relativeSex;
    /**
     * Working copies of the editable values: seeded in initView, changed by the dialogs and
     * switches, and read by changeUserinfo when saving.
     */
    private String nickName;
    /**
     * Stays 0 until a date is picked, and changeUserinfo sends birthDateTime only when it is above
     * 0, so an untouched birthday is left out of the request.
     */
    private long birthday = 0l;
    private String userAddress;
    private String userMobile;
    /**
     * Each holds "1" or "0", mirroring switchEmail, switchPhone and switchAddress in that order;
     * initView checks a switch only when its id equals "1", and setListeners writes the value back
     * on every toggle.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private RxPermissions rxPermissions;
    /**
     * The sex dialog only ever writes "M" or "F"; any other loaded value, including an empty one,
     * is shown with the female label.
     */
    private String sex = "M";
    /**
     * Address of the uploaded head image, set only by returnUploadImage and sent as pic only when
     * non-empty.
     */
    private String pic;
    /**
     * Local file picked in the gallery; when non-null, save goes through compression and upload
     * before the profile change.
     */
    private File fileHead = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_z;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, which the save and upload calls later
        // go through.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Created here so the photo row can request storage and media-image permissions when
        // tapped.
        rxPermissions = new RxPermissions(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        // The bar starts transparent; the scroll listener set in setListeners fades its background
        // in as the content moves under it.
        topBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparency));
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(view -> finish());

        infoBean = (UserInfoBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean == null) {
            return;
        }

        // An empty url4 makes Glide show only the placeholder; a stored picture name containing
        // http anywhere is used as is, otherwise it gets the fixed image-host prefix.
        String url4 = "";
        if (infoBean.getData() != null && !TextUtils.isEmpty(infoBean.getData().getPic())) {
            if (infoBean.getData().getPic().indexOf("http") != -1) {
                url4 = infoBean.getData().getPic();
            } else {
                url4 = "http://images.example/imgs/" + infoBean.getData().getPic();
            }
        }

        Glide.with(this)
                .load(url4)
                .placeholder(R.mipmap.no_content_tip)
                .into(imgNicePersonal);
        nickName = infoBean.getData().getNickName();
        tvNick.setText(nickName);
        tvBirth.setText(infoBean.getData().getBirthDate());
        userAddress = infoBean.getData().getUserAddress();
        tvCode.setText(userAddress);
        tvEmail.setText(infoBean.getData().getUserMail());
        userMobile = infoBean.getData().getUserMobile();
        tvPhone.setText(userMobile);
        tvAddress.setText(infoBean.getData().getLocationAddress());

        infoBean.getData().getTotalKilometers();
        // Mileage comes from the stored totalDistance, default "0", not from the bean; for example
        // "12.5" becomes "12.5mile" when Unit_type is 1 and "12.5km" otherwise.
        String totalMileageTemp = EasySP.init(PersonalActivity.this).getString("totalDistance", "0");
        String totalMileage = "";
        if (EasySP.init(PersonalActivity.this).getInt("Unit_type") == 1 && !TextUtils.isEmpty(totalMileageTemp)) {
            totalMileage = totalMileageTemp + "mile";
        } else {
            totalMileage = totalMileageTemp + "km";
        }
        tvMileage.setText(totalMileage);
        editSign.setText(infoBean.getData().getUserMemo());
        Utils.setEditTextInputSpace(editSign, 100);

        provinceId = infoBean.getData().getProvinceId();
        cityId = infoBean.getData().getCityId();
        areaId = infoBean.getData().getAreaId();
        if (provinceId.equals("1")) {
            switchEmail.setChecked(true);
        } else {
            switchEmail.setChecked(false);
        }

        if (cityId.equals("1")) {
            switchPhone.setChecked(true);
        } else {
            switchPhone.setChecked(false);
        }

        if (areaId.equals("1")) {
            switchAddress.setChecked(true);
        } else {
            switchAddress.setChecked(false);
        }
        sex = infoBean.getData().getSex();
        if (!TextUtils.isEmpty(sex) && sex.equals("M")) {
            tvSex.setText(getResources().getString(R.string.sex_m));
        } else {
            tvSex.setText(getResources().getString(R.string.sex_f));
        }
        // Listeners are attached only after the switches are set from the bean, so the setChecked
        // calls above run before these listeners exist.
        setListeners();
    }

    @OnClick({R.id.tv_personal_save, R.id.relative_nick, R.id.relative_birth,
            R.id.relative_code, R.id.relative_email, R.id.relative_phone, R.id.relative_photo, R.id.relative_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With a picked image, save waits for compression and upload, and returnUploadImage
            // then calls changeUserinfo; without one, the profile is sent at once.
            case R.id.tv_personal_save:
                if (null != fileHead) {
                    luBan(fileHead);
                } else {
                    changeUserinfo();
                }
                break;
            case R.id.relative_photo:
                // The picker allows one image, caps original-size selection with
                // maxOriginalSize(10), and returns to onActivityResult under CODE_CHOOSE.
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_MEDIA_IMAGES)
                        .subscribe(granted -> Matisse.from(PersonalActivity.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula)
                                .countable(false)
                                .maxSelectable(1)
                                .showSingleMediaType(true)
                                .originalEnable(true)
                                .maxOriginalSize(10)
                                .imageEngine(new GlideEngine())
                                .forResult(CODE_CHOOSE));
                break;
            case R.id.relative_nick:
                // The index picks the dialog's title, input type and target field: 1 nickname, 2
                // the code row stored in userAddress, 4 phone.
                initQMUIDialog(1);
                break;
            case R.id.relative_sex:
                initQMUICheckDialog();
                break;
            case R.id.relative_birth:
                initBirthDialog();
                break;
            case R.id.relative_code:
                initQMUIDialog(2);
                break;
            case R.id.relative_phone:
                initQMUIDialog(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.e("obtainResult_1", String.valueOf(Matisse.obtainResult(data)));
            Log.e("obtainPathResult_1", String.valueOf(Matisse.obtainPathResult(data)));

            // Only the first path is used, matching maxSelectable(1); the image is previewed now
            // but uploaded only when save is tapped.
            List<String> mPaths = Matisse.obtainPathResult(data);
            fileHead = new File(mPaths.get(0));
            Glide.with(this).load(mPaths.get(0)).into(imgNicePersonal);
        }
    }

    /**
     * 出生日期对话框
     */
    private void initBirthDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String dateStr) {
                Log.e("==", "=====1111=====dateStr============" + dateStr);
                // The picked string gets " 00:00:00" appended so TimeUtil can parse it with
                // dateFormatYMDHMS into the millisecond value later sent as birthDateTime; the
                // label shows the string unchanged.
                birthday = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, dateStr + " 00:00:00");
                Log.e("==", "=====1111=====birthday============" + birthday);
                tvBirth.setText(dateStr);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 选择性别对话框
     */
    private void initQMUICheckDialog() {
        final String[] items = new String[]{getResources().getString(R.string.sex_m), getResources().getString(R.string.sex_f)};
        // Preselects the row matching the current sex: index 0 for "M" and 1 for anything else,
        // the same rule initView uses for the label.
        int checkedIndex = 0;
        if (TextUtils.isEmpty(sex) || !sex.equals("M")) {
            checkedIndex = 1;
        }
        new QMUIDialog.CheckableDialogBuilder(this)
                .setTitle(getResources().getString(R.string.sele_sex))
                .addItems(items, (dialog, which) -> {
                    Log.e("22", "=======which========" + which);
                    // Row order matches items, so which 0 maps to "M" and 1 to "F"; the label
                    // takes the localized text of the chosen row.
                    if (which == 0) {
                        sex = "M";
                    } else if (which == 1) {
                        sex = "F";
                    }
                    tvSex.setText(items[which]);
                    dialog.dismiss();
                })
                .setCheckedIndex(checkedIndex)
                .show();
    }

    /**
     * 编辑框对话框
     */
    private void initQMUIDialog(int index) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        // inputType 1 and 2 match Android's InputType text and number classes; the value stays 0
        // when no branch below sets it.
        int inputType = 0;
        String title = "";
        String place = "";
        if (index == 1) {
            title = getResources().getString(R.string.pers_nick);
            place = getResources().getString(R.string.register_nick);
            inputType = 1;
        } else if (index == 2) {
            title = getResources().getString(R.string.pers_code);
            place = getResources().getString(R.string.pers_code);
            inputType = 1;
        } else if (index == 3) {
            title = getResources().getString(R.string.pers_email);
            place = getResources().getString(R.string.login_email);
        } else if (index == 4) {
            title = getResources().getString(R.string.pers_phone);
            place = getResources().getString(R.string.pers_phone);
            inputType = 2;
        }
        // Read once when the dialog opens; languageType 1 turns on both the phone-number check on
        // confirm and the phone input setting below.
        int languageType = EasySP.init(this).getInt("languageType");

        builder.setTitle(title)
                .setPlaceholder(place)
                .setInputType(inputType)
                .addAction(getResources().getString(R.string.focus_cancel),
                        (dialog, which) -> dialog.dismiss())
                .addAction(getResources().getString(R.string.focus_que), (dialog, which) -> {
                    // Text is trimmed before it is stored; an empty result is still stored, but
                    // changeUserinfo leaves out empty nickName, userAddress and userMobile.
                    CharSequence text = builder.getEditText().getText();

                    if (index == 1) {
                        nickName = text.toString().trim();
                        tvNick.setText(nickName);
                    } else if (index == 2) {
                        userAddress = text.toString().trim();
                        tvCode.setText(userAddress);
                    } else if (index == 4) {
                        // The field and label are updated only after the check passes.
                        String phone = text.toString().trim();
                        if (!FormatUtil.isMobileNO(phone) && languageType == 1) {
                            ToastUitl.showShort(getResources().getString(R.string.personal_phone_mess));
                            // Returning before dismiss keeps the dialog open so the user can
                            // correct the number.
                            return;
                        }
                        userMobile = phone;
                        tvPhone.setText(userMobile);
                    }
                    dialog.dismiss();
                })
                .show();
        EditText editText = builder.getEditText();
        Log.e("22", "=======editText=======" + editText);
        // Each field then gets its own value passed to Utils.setEditTextInputSpace: 10 for
        // nickname, 15 for code, and 11 for phone only when languageType is 1.
        editText.setMaxLines(1);

        if (index == 1) {
            Utils.setEditTextInputSpace(editText, 10);
        } else if (index == 2) {
            Utils.setEditTextInputSpace(editText, 15);
        } else if (index == 4 && languageType == 1) {
            Utils.setEditTextInputSpace(editText, 11);
        }
    }

    private void setListeners() {
        // Each switch only updates its id string; nothing is sent until save.
        switchEmail.setOnCheckedChangeListener(isChecked -> {
            LogUtils.loge("========isChecked===11====" + isChecked);
            if (isChecked) {
                provinceId = "1";
            } else {
                provinceId = "0";
            }
        });
        switchPhone.setOnCheckedChangeListener(isChecked -> {
            LogUtils.loge("========isChecked===22====" + isChecked);
            if (isChecked) {
                cityId = "1";
            } else {
                cityId = "0";
            }
        });
        switchAddress.setOnCheckedChangeListener(isChecked -> {
            LogUtils.loge("========isChecked===33====" + isChecked);
            if (isChecked) {
                areaId = "1";
            } else {
                areaId = "0";
            }
        });

        // Fade the top bar in while scrolling through its height
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scrollY up to the bar's height; for example, height
                // 200 and scrollY 50 give scale 0.25 and alpha 63, and past 200 the bar is fully
                // opaque. The RGB stays 22, 24, 45 in every branch.
                int height = topBar.getMeasuredHeight();
                if (scrollY <= 0) {
                    topBar.setBackgroundColor(Color.argb(0, 22,24,45));
                } else if (scrollY > 0 && scrollY <= height) {
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    topBar.setBackgroundColor(Color.argb((int) alpha,22,24,45));
                } else {
                    topBar.setBackgroundColor(Color.argb(255, 22,24,45));
                }
            }
        });
    }

    @Override
    public void returnChangeUser(CommonBean bean) {
        // Code 0 sets result 4 for the caller and closes the screen; code 5 also clears the stored
        // TOKEN before showing the server message; any other code only shows the message and keeps
        // the screen open.
        if (bean.getCode() == 0) {
            setResult(4);
            finish();
        } else if (bean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    /**
     * Loading and error callbacks required by the view contract have empty bodies on this screen.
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

    @Override
    public void returnUploadImage(UploadBean bean) {
        // On success the returned name gets the same http check and host prefix as in initView,
        // and only then is changeUserinfo called, so pic goes into the request; empty data leaves
        // any earlier pic in place.
        if (bean.getCode() == 0) {
            if (!TextUtils.isEmpty(bean.getData())) {
                if (bean.getData().indexOf("http") != -1) {
                    pic = bean.getData();
                } else {
                    pic = "http://images.example/imgs/" + bean.getData();
                }
            }
            changeUserinfo();

        } else if (bean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    private void changeUserinfo() {
        String userMemo = editSign.getText().toString().trim();

        // areaId, cityId, provinceId and sex are always put, even when null; the text fields,
        // birthday and pic are added only when they have a value.
        HashMap<String, Object> lamp = new HashMap<>();

        lamp.put("areaId", areaId);
        lamp.put("cityId", cityId);
        lamp.put("provinceId", provinceId);
        if (!TextUtils.isEmpty(nickName)) {
            lamp.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(userAddress)) {
            lamp.put("userAddress", userAddress);
        }
        if (!TextUtils.isEmpty(userMobile)) {
            lamp.put("userMobile", userMobile);
        }
        lamp.put("sex", sex);

        if (!TextUtils.isEmpty(userMemo)) {
            lamp.put("userMemo", userMemo);
        }

        if (birthday > 0) {
            lamp.put("birthDateTime", birthday);
        }
        if (!TextUtils.isEmpty(pic)) {
            lamp.put("pic", pic);
        }

        // userRegip is the local IP, or else Utils.getHostIp, plus a random port: nextInt(64535)
        // yields 0 to 64534, so the port ranges from 1000 to 65534; with neither address the key
        // is omitted.
        String localip = Utils.getLocalip(this);
        if (!TextUtils.isEmpty(localip)) {
            lamp.put("userRegip", localip + ":" + (new Random().nextInt(64535) + 1000));
        } else {
            String hostIp = Utils.getHostIp();
            if (!TextUtils.isEmpty(hostIp)) {
                lamp.put("userRegip", hostIp + ":" + (new Random().nextInt(64535) + 1000));
            }
        }
        Log.e("TAG", "changeUserinfo: ======map======" + lamp.toString());

        mPresenter.changeUserinfo(lamp);
    }

    private void luBan(File file) {
        // Luban skips compressing files under 100 KB and writes its output into
        // Utils.getImagesPath; the filter lets only non-empty paths not ending in .mp4 be
        // compressed.
        Luban.with(this).load(file)
                .ignoreBy(100)
                .setTargetDir(Utils.getImagesPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".mp4"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The compressed file goes up as a multipart part named file, labeled
                        // image/jpg and carrying its own file name; the presenter's answer arrives
                        // in returnUploadImage.
                        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),
                                file);
                        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        mPresenter.upLoadImage(file1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure no save request is made, and the user is told.
                        e.printStackTrace();
                        ToastUitl.showShort(getResources().getString(R.string.pop_save_mess_fil));
                    }
                }).launch();

    }


}
