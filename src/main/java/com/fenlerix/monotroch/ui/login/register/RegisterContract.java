/*
 * Declares the register screen's view, model and presenter roles. Model returns LoginBean
 * Observables for an email code request and for a registration map, Presenter exposes the matching
 * calls, and View receives each result.
 */
package com.fenlerix.monotroch.ui.login.register;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;

/**
 * 注册
 */
public interface RegisterContract {
    interface View extends BaseView {
        void returnEmailCode(LoginBean bean);
        void returnRegister(LoginBean bean);
    }

    interface Model extends BaseModel {
        Observable<LoginBean> getEmailCode(String email);
        Observable<LoginBean> register(Map<String, Object> map);
    }


    /**
     * The generic types tie the presenter's mView and mModel to these two interfaces.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getEmailCode(String email);
        public abstract void register(Map<String, Object> map);
    }
}
