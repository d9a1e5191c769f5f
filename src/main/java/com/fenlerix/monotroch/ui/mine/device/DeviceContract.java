/*
 * Declares the device screen's MVP contract. View receives the list, bind and unbind responses,
 * and Model returns each request as an rx Observable. Presenter is typed on both and exposes the
 * three requests a view can make. DevicePresenter, DeviceModel and DeviceListActivity implement
 * the three parts.
 */
package com.fenlerix.monotroch.ui.mine.device;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DeviceListBean;

import java.util.Map;

import rx.Observable;

public interface DeviceContract {
    interface View extends BaseView {
        void returnDeviceListBean(DeviceListBean bean);
        void returnBindResult(CommonBean bean);
        void returnUnbindResult(CommonBean bean);
    }

    interface Model extends BaseModel {
        Observable<DeviceListBean>getDeviceList(int pageNumber, int pageSize);
        Observable<CommonBean> bindDevice(Map<String, Object> params);
        Observable<CommonBean> unbindDevice(Map<String, Object>params);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getDeviceList(int pageNumber, int pageSize);
        public abstract void bindDevice(Map<String, Object> params);
        public abstract void unbindDevice(Map<String, Object>params);
    }
}
