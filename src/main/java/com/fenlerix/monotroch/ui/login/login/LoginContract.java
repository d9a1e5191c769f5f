/*
 * Contract for login. The Model turns a field map into an Observable of LoginBean, the View
 * receives that bean through returnLogin, and the Presenter connects the two.
 */
package com.fenlerix.monotroch.ui.login.login;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;

public interface LoginContract {

    interface Model extends BaseModel {
        Observable<LoginBean> login(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnLogin(LoginBean loginBean);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(Map<String, Object> map);
    }
}
