/*
 * Declares the user-info MVP roles: a model returning an Observable of UserInfoBean, a view
 * receiving each result, and an abstract presenter holding both that starts the load.
 */
package com.fenlerix.monotroch.ui.mine.mine;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.UserInfoBean;

import rx.Observable;

public interface MineContract {
    interface Model extends BaseModel {
        Observable<UserInfoBean> getUserinfo();
    }


    interface View extends BaseView {
        void returnUserInfo(UserInfoBean  infoBean);
    }

    abstract class Presenter extends BasePresenter<MineContract.View, MineContract.Model> {
        public abstract void getUserinfo();

    }
}
