/*
 * Fetches one page of the device list through the Api client and returns it as an Observable. The
 * map step passes each DeviceListBean through unchanged, and the RxSchedulers.io_main transformer
 * sets the threads that the request and its result run on.
 */
package com.fenlerix.monotroch.ui.trajectory;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.DeviceListBean;

import rx.Observable;
import rx.functions.Func1;

public class TrajectoryModel implements TrajectoryContract.Model {

    @Override
    public Observable<DeviceListBean> getDeviceList(int pageNo,int pageSize) {
        return Api.getDefault(1).getDeviceList(pageNo,pageSize)
                .map(new Func1<DeviceListBean, DeviceListBean>() {
                    @Override
                    public DeviceListBean call(DeviceListBean deviceListBean) {
                        return deviceListBean;
                    }
                }).compose(RxSchedulers.<DeviceListBean>io_main());
    }
}
