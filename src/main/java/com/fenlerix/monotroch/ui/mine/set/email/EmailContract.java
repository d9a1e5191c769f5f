/*
 * Defines the three roles of the change-email flow. The view receives the two server replies, the
 * presenter starts the two requests, and the model returns them as Observables of CommonBean.
 * Requesting a code takes only the new address, and changing the email takes a map of request
 * fields.
 */
package com.fenlerix.monotroch.ui.mine.set.email;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;

/**
 * Describe: 契约类 view model之间的接口
 **/
public interface EmailContract {

    interface View extends BaseView {
//获取验证码
        void returnEmailCode(CommonBean commonBean);

        void returnEmailBean(CommonBean commonBean);
    }

    /**
     * The presenter is parameterised by this contract's own View and Model, which fixes the types
     * of mView and mModel in EmailPresenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //    获取验证码
        public abstract void getChangeEmailCode(String tag);

        //    修改邮箱
        public abstract void changeEmail(Map<String, Object> map);
    }

    interface Model extends BaseModel {
        Observable<CommonBean> getChangeEmailCode(String tag);

        Observable<CommonBean> changeEmail(Map<String, Object> map);
    }
}
