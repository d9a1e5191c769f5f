/*
 * Shows the user's avatar, nickname, points and level, sends taps on each row to other screens,
 * and switches the distance unit. onResume asks MinePresenter for user info, and the result comes
 * back through returnUserInfo. That method fills the views and keeps infoBean and picUrl for later
 * taps; on code 5 it clears the stored token and opens login. The unit row saves Unit_type in
 * EasySP and writes a one-byte command to the BLE connection found by the stored address. sendData
 * looks that connection up again before every write.
 */
package com.fenlerix.monotroch.ui.mine.mine;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.UserInfoBean;
import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.ble.Connection;
import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.ble.EventObserver;
import com.fenlerix.monotroch.ble.RequestBuilderFactory;
import com.fenlerix.monotroch.ble.WriteCharacteristicBuilder;
import com.fenlerix.monotroch.ble.WriteOptions;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.AboutActivity;
import com.fenlerix.monotroch.ui.mine.MessageActivity;
import com.fenlerix.monotroch.ui.mine.device.DeviceListActivity;
import com.fenlerix.monotroch.ui.mine.dynamic.DynamicActivity;
import com.fenlerix.monotroch.ui.mine.focus.FocusFansActivity;
import com.fenlerix.monotroch.ui.mine.personal.PersonalActivity;
import com.fenlerix.monotroch.ui.mine.set.feedback.FeedbackActivity;
import com.fenlerix.monotroch.ui.mine.set.set.SetActivity;

import java.util.UUID;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoView;
import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;

public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View, EventObserver {

    @BindView(R.id.img_nice_head)
    QMUIRadiusImageView imgNiceHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.relative_mess)
    RelativeLayout relativeMess;
    @BindView(R.id.relative_focus)
    RelativeLayout relativeFocus;
    @BindView(R.id.relative_fans)
    RelativeLayout relativeFans;
    @BindView(R.id.relative_release)
    RelativeLayout relativeRelease;
    @BindView(R.id.relative_feedback)
    RelativeLayout relativeFeedback;
    @BindView(R.id.relative_about)
    RelativeLayout relativeAbout;
    @BindView(R.id.relative_set)
    RelativeLayout relativeSet;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.relative_unit)
    RelativeLayout relativeUnit;


    /**
     * Last response whose code was 0, and null until the first one arrives. It is passed to
     * PersonalActivity and read for the userId when DynamicActivity opens.
     */
    private UserInfoBean infoBean;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Gives the presenter this fragment as its view and mModel as its model, so getUserinfo can
     * reach both.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    /**
     * Set by sendData from the stored address; when that address is empty it keeps its previous
     * value, which may be null.
     */
    private Connection connection;
    private String address;

    @Override
    protected void initView() {
        // Read at view creation and again by sendData before each write, so a wheel connected
        // later (home tab, another screen) is found.
        address = EasySP.init(getActivity()).getString("address");

        // Applies the saved unit to the label and sends it to the device without saving it again.
        // A stored value other than 0 or 1 leaves the label as laid out and sends nothing.
        int unit_type = EasySP.init(getActivity()).getInt("Unit_type");
        setUnitView(unit_type,false);


    }



    /**
     * Reloads user info every time the fragment resumes, so the header is current after returning
     * from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserinfo();
    }


    /**
     * One handler for every bound tap. The token is read from EasySP first. If it is empty, most
     * rows open LoginActivity with type 1 and return early; the avatar, unit and device rows work
     * without a token.
     */
    @OnClick({R.id.img_nice_head, R.id.tv_name, R.id.relative_mess, R.id.relative_focus, R.id.relative_fans,
            R.id.relative_release, R.id.relative_feedback, R.id.relative_about, R.id.relative_set,R.id.relative_unit,R.id.relative_device})
    public void onViewClicked(View view) {
        String token = EasySP.init(getActivity()).getString("TOKEN", "");
        Intent intent;
        switch (view.getId()) {
            case R.id.img_nice_head:
                // Opens a full-screen viewer for picUrl that animates from imgNiceHead. Before any
                // picture is loaded, picUrl is still empty. The listener only logs clicks and long
                // clicks.
                Mojito.with(getActivity())
                        .urls(picUrl)
                        .views(imgNiceHead)
                        .autoLoadTarget(false)
                        .setOnMojitoListener(new OnMojitoListener() {
                            @Override
                            public void onClick(View view, float v, float v1, int i) {
                                Log.e("22", "====Mojito====onClick=========");
                            }

                            @Override
                            public void onLongClick(FragmentActivity fragmentActivity, View view, float v, float v1, int i) {
                                Log.e("22", "====Mojito====onLongClick=========");
                            }

                            @Override
                            public void onDrag(MojitoView mojitoView, float v, float v1) {

                            }

                            @Override
                            public void onLongImageMove(float v) {

                            }

                            @Override
                            public void onMojitoViewFinish() {
                            }


                            @Override
                            public void onShowFinish(MojitoView mojitoView, boolean b) {

                            }

                        }).setIndicator(new NumIndicator()).start();
                break;
            case R.id.tv_name:
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                // Request code 3 pairs with onActivityResult, where result code 4 triggers a
                // reload. infoBean is still null here if no load has succeeded.
                intent = new Intent(getActivity(), PersonalActivity.class);
                intent.putExtra("infoBean", infoBean);
                startActivityForResult(intent, 3);
                break;
            case R.id.relative_mess:
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.relative_focus://关注
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                // The focus and fans rows open the same activity and differ only in sourceType:
                // "0" here and "1" for fans.
                intent = new Intent(getActivity(), FocusFansActivity.class);
                intent.putExtra("sourceType", "0");
                startActivity(intent);
                break;
            case R.id.relative_fans://粉丝
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                intent = new Intent(getActivity(), FocusFansActivity.class);
                intent.putExtra("sourceType", "1");
                startActivity(intent);
                break;
            case R.id.relative_release:
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                // Needs a loaded profile for the userId. Before the first successful load the tap
                // does nothing.
                if (infoBean != null) {
                    intent = new Intent(getActivity(), DynamicActivity.class);
                    intent.putExtra("sourceType", "3");
                    intent.putExtra("userId", infoBean.getData().getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.relative_feedback:
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.relative_about:
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.relative_set:
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                    return;
                }
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.relative_unit:

                // toggle between kilometres and miles
                int unit_type = EasySP.init(getActivity()).getInt("Unit_type");
                // Flips the stored unit and saves it: 0 becomes MI_Type and 1 becomes KM_Type. Any
                // other stored value leaves the label, the device and the store unchanged.
                if (unit_type==0){
                    setUnitView(MI_Type,true);
                }else if (unit_type==1){
                    setUnitView(KM_Type,true);
                }

                break;
            case R.id.relative_device:
                startActivity(new Intent(getActivity(), DeviceListActivity.class));
                break;
        }
    }

    /**
     * Values stored under Unit_type; initView and the unit row compare the raw stored int against
     * them.
     */
    private static final int KM_Type = 0;
    private static final int MI_Type = 1;
    /**
     * Sets the label and writes "g" for kilometres or "m" for miles as bytes to the device. isres
     * decides whether the choice is also saved: false when replaying the saved value at startup,
     * true on a toggle. The label changes even with no device connected, because sendData then
     * returns silently.
     */
    private void setUnitView(int type,boolean isres){
        if (type==KM_Type){//公里
            tvUnit.setText(getString(R.string.unit_km));
            sendData("g".getBytes());
        }else if (type==MI_Type){//英里
            tvUnit.setText(getString(R.string.unit_miles));
            sendData("m".getBytes());
        }
        if (isres){
            EasySP.init(getActivity()).putInt("Unit_type",type);
        }

    }

    /**
     * Full avatar URL. It starts empty and keeps its last value when a response has no picture.
     */
    private String picUrl = "";

    /**
     * Acts on each response by its code. Code 0 fills the header, 1 is ignored, and 5 clears the
     * saved token, shows the message and opens login with request code 9. Any other code only
     * shows the message.
     */
    @Override
    public void returnUserInfo(UserInfoBean infoBean) {
        if (infoBean == null) return;
        if (infoBean.getCode() == 0) {
            this.infoBean = infoBean;
            UserInfoBean.DataBean dataBean = infoBean.getData();
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getPic())) {
                // A value containing "http" anywhere is taken as a complete URL; any other value
                // is a file name joined to a fixed image base path.
                if (dataBean.getPic().indexOf("http") != -1) {//有http
                    picUrl = infoBean.getData().getPic();
                } else {
                    picUrl = "http://img.example/imgs/" + dataBean.getPic();
                }
            }
            // Runs even when no picture came back, and then loads the previous picUrl.
            Glide.with(getActivity()).load(picUrl).placeholder(R.mipmap.no_content_tip).into(imgNiceHead);
            if (dataBean != null) {
                String userName = infoBean.getData().getNickName();
                tvName.setText(userName);
                Log.e("TAG", "returnUserInfo: >>>>>>>>>>>>>>" + userName);
                // Caches a non-empty nickname under nickName; an empty one leaves the old cached
                // value.
                if (!TextUtils.isEmpty(userName))
                    EasySP.init(getActivity()).putString("nickName", userName);

                tvIntegral.setText(infoBean.getData().getUserIntegral());
                try {
                    // The level comes from the integral value. Each band excludes its lower bound
                    // and includes its upper one, so 500 gives level 1, 1500 gives 2 and 2000 is
                    // still 2. A missing or non-numeric value throws here, after tvIntegral is
                    // already set, and is caught, leaving tvLevel unchanged.
                    int i = Integer.parseInt(infoBean.getData().getUserIntegral());
                    String level = "1";
                    if (i > 500 && i <= 2000) {
                        level = "2";
                    } else if (i > 2000 && i <= 5000) {
                        level = "3";
                    } else if (i > 5000 && i <= 10000) {
                        level = "4";
                    } else if (i > 10000 && i <= 100000) {
                        level = "5";
                    } else if (i > 100000 && i <= 300000) {
                        level = "6";
                    } else if (i > 300000 && i <= 1000000) {
                        level = "7";
                    } else if (i > 1000000 && i <= 3000000) {
                        level = "8";
                    } else if (i > 3000000 && i <= 10000000) {
                        level = "9";
                    } else if (i > 10000000) {
                        level = "10";
                    }
                    tvLevel.setText(level);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (infoBean.getCode() == 1) {
        } else if (infoBean.getCode() == 5) {
            // The token is cleared before login opens, so every token-checked row goes to login
            // until a new token is saved.
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(infoBean.getMsg());
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // Request 9 pairs with result code 8 in onActivityResult, which reloads user info.
            startActivityForResult(LoginActivity.class, bundle, 9);
        } else {
            ToastUitl.showShort(infoBean.getMsg());
        }
    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }


    /**
     * synchronized stops two writes from building requests at once on this fragment. The address
     * is read again on every call; if no connection is found, the write is dropped without notice.
     */
    private synchronized void sendData(byte[] array) {
        address = EasySP.init(getActivity()).getString("address");
        if (!TextUtils.isEmpty(address))
            connection = EasyBLE.getInstance().getConnection(address);

        if (connection == null) return;
        Log.e("EasyBLE", "开始写入==================");
        WriteCharacteristicBuilder builder = new RequestBuilderFactory().getWriteCharacteristicBuilder(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), array);
        // Uses write-without-response when the write characteristic supports it, and otherwise the
        // default write that waits for a response.
        int writeType = connection.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ?
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // Packet size is the MTU minus the 3-byte ATT header, so the default MTU of 23 gives
        // 20-byte packets and a one-byte command fits in one. Packets are spaced 5 ms apart and
        // requests 10 ms apart.
        builder.setWriteOptions(new WriteOptions.Builder()
                .setPackageSize(connection.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10)
                .setWaitWriteResult(true)
                .setWriteType(writeType)
                .build());
        builder.build().execute(connection);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 3 with result 4 and request 9 with result 8 both reload user info; every other
        // pair is ignored.
        if (requestCode == 3 && resultCode == 4) {
            mPresenter.getUserinfo();
        } else if (requestCode == 9 && resultCode == 8) {
            mPresenter.getUserinfo();
        }
    }
}
