/*
 * Implements the device model by calling the matching Api.getDefault(1) endpoint for each request.
 * Each response passes through an identity map unchanged and then through the RxSchedulers.io_main
 * transformer. The presenter therefore subscribes to an Observable that already carries the app's
 * shared scheduling.
 */
package com.fenlerix.monotroch.ui.mine.device;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DeviceListBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DeviceModel implements DeviceContract.Model {
    @Override
    public Observable<DeviceListBean> getDeviceList(int pageNumber, int pageSize) {
        return Api.getDefault(1).getDeviceList(pageNumber, pageSize)
                .map(new Func1<DeviceListBean, DeviceListBean>() {
                    @Override
                    public DeviceListBean call(DeviceListBean data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DeviceListBean>io_main());
    }

    @Override
    public Observable<CommonBean> bindDevice(Map<String, Object> params) {
        return Api.getDefault(1).bindDevice(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<CommonBean>io_main());
    }

    @Override
    public Observable<CommonBean> unbindDevice(Map<String, Object> params) {
        return Api.getDefault(1).unbindDevice(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean bean) {
                        return bean;
                    }
                }).compose(RxSchedulers.<CommonBean>io_main());
    }
}
