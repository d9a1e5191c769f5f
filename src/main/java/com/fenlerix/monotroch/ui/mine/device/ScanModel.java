/*
 * Sends the bind-device request through Api.getDefault(1) and returns an Observable that emits the
 * server's CommonBean. The map step hands each result on unchanged. The shared io_main transformer
 * is then applied before the presenter subscribes.
 */
package com.fenlerix.monotroch.ui.mine.device;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ScanModel implements ScanContract.Model {

    @Override
    public Observable<CommonBean> bindDevice(Map<String, Object> params) {
        return Api.getDefault(1).bindDevice(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean result) {
                        return result;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
