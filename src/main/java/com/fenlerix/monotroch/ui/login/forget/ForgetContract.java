/*
 * Ties the reset screen together. The Model returns rx Observables of LoginBean for the code and
 * reset calls, and the View receives each result. The Presenter, given both through setVM,
 * subscribes to the Model and reports to the View.
 */
package com.fenlerix.monotroch.ui.login.forget;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;

public interface ForgetContract {

    interface Model extends BaseModel {
        Observable<LoginBean> getForgetCode(String email);

        Observable<LoginBean> forget(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnForgetCode(LoginBean loginBean);

        void returnForget(LoginBean loginBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getForgetCode(String email);

        public abstract void forget(Map<String, Object> map);
    }
}
