/*
 * Declares the home screen's roles: a view that receives a LoginBean through returnUpdate, a model
 * whose update turns a parameter map into an rx Observable of LoginBean, and a presenter typed on
 * both that exposes update.
 */
package com.fenlerix.monotroch.ui.home;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {

    interface View extends BaseView {
        void returnUpdate(LoginBean loginBean);
    }

    interface Model extends BaseModel {
        Observable<LoginBean> update(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<HomeContract.View, HomeContract.Model> {
        public abstract void update(Map<String, Object> body);

    }
}
