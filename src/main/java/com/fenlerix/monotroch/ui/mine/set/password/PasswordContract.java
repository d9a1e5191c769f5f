/*
 * Declares the three roles of the password change screen: the view receives the server reply, the
 * model produces that reply as an Observable from a request map, and the presenter connects the
 * two through changePass.
 */
package com.fenlerix.monotroch.ui.mine.set.password;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;

public interface PasswordContract {

    interface View extends BaseView {
        void returnChangePass(CommonBean commonBean);
    }

    interface Model extends BaseModel {
        Observable<CommonBean> changePass(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void changePass(Map<String, Object> map);
    }
}
