/*
 * Declares the model, view and presenter roles for the nearby-riders list. The model returns the
 * page as an Observable<CarCoolBean>, and NearMapPresenter subscribes to it and hands each result
 * to the view's returnRidersList. All three share the same six query arguments, passed through
 * unchanged.
 */
package com.fenlerix.monotroch.ui.discover.near;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CarCoolBean;

import rx.Observable;

public interface NearMapContract {

    interface Model extends BaseModel {
        Observable<CarCoolBean> getRidersList(double distance, double longitude, double dimension,String region,
                                              int current, int size);
    }

    interface View extends BaseView {
        void returnRidersList(CarCoolBean carCoolBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRidersList(double distance, double longitude, double dimension,String region,
                                           int current, int size);
    }
}
