/*
 * Declares the three MVP roles for the car info screen. The Model fetches user details by id and
 * cancels a follow. The Presenter exposes the same two operations. The View receives each result
 * through its own callback.
 */
package com.fenlerix.monotroch.ui.discover.carinfo;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UserInfoBean;

import java.util.Map;

import rx.Observable;

/**
 * 车辆信息
 */

public interface CarInfoContract {
    /**
     * Each call returns a cold Observable, so nothing is sent until the Presenter subscribes.
     */
    interface Model extends BaseModel {
        //用户信息
        Observable<UserInfoBean> getUseridInfo(String userid);
        //取消关注
        Observable<CommonBean> focusCancel(Map<String, Object> map);
    }

    /**
     * returnUserInfo answers getUseridInfo and returnFocusBean answers focusCancel, so the pairs
     * must stay in step.
     */
    interface View extends BaseView {
        void returnUserInfo(UserInfoBean userInfoBean);

        void returnFocusBean(CommonBean cancelFocusBean);
    }

    /**
     * Typed against this contract's View and Model, so setVM must receive matching
     * implementations.
     */
    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getUseridInfo(String userid);

        public abstract void focusCancel(Map<String, Object> map);
    }
}
