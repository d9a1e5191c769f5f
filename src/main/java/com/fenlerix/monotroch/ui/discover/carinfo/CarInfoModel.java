/*
 * Builds the car info network calls. Each method takes the request from Api.getDefault(1), passes
 * the response through an identity map, and composes RxSchedulers.io_main() on it. The resulting
 * Observable then goes to the Presenter to subscribe.
 */
package com.fenlerix.monotroch.ui.discover.carinfo;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UserInfoBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 车辆信息
 */

public class CarInfoModel implements CarInfoContract.Model {
    @Override
    public Observable<UserInfoBean> getUseridInfo(String userid) {
        // The same Api.getDefault(1) entry point serves both calls in this class.
        return Api.getDefault(1)
                .getUseridInfo(userid)
                .map(new Func1<UserInfoBean, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(UserInfoBean whBean) {
                        // Returns the bean unchanged, so this map only passes the response
                        // through. Any conversion would belong here.
                        return whBean;
                    }
                })
                .compose(RxSchedulers.<UserInfoBean>io_main());
    }

    /**
     * The map is sent as given, so the caller builds the whole request body.
     */
    @Override
    public Observable<CommonBean> focusCancel(Map<String, Object> map) {
        return Api.getDefault(1)
                .focusCancel(map)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean cancelFocusBean) {
                        return cancelFocusBean;
                    }
                })
                .compose(RxSchedulers.<CommonBean>io_main());
    }
}
