package com.fenlerix.monotroch.ui.trajectory;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.DeviceListBean;

import rx.Observable;

/**
 * MVP contract for the trajectory screen. The Presenter and the Model take the same page and
 * pageSize pair for the device list request.
 */
public class TrajectoryContract {
    interface View extends BaseView {

        void returnDeviceListBean(DeviceListBean deviceListBean);
    }

    abstract static class Presenter extends BasePresenter<TrajectoryContract.View, TrajectoryContract.Model> {
        public abstract void getDeviceList(int page, int pageSize);
    }

    interface Model extends BaseModel {
        Observable<DeviceListBean> getDeviceList(int page, int pageSize);
    }
}
