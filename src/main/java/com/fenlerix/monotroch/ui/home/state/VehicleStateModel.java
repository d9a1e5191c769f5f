/*
 * Supplies the two network calls for the vehicle state screen, each built from the Api client
 * selected by getDefault(1). Each map step passes its item through unchanged, and the thread setup
 * is left to the RxSchedulers.io_main transformer.
 */
package com.fenlerix.monotroch.ui.home.state;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.RecordListBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class VehicleStateModel implements VehicleStateContract.Model {
    @Override
    public Observable<RecordListBean> recordList() {
        // Fetches the record list; the presenter subscribes and forwards the bean to the view.
        Observable<RecordListBean> observable = Api
                .getDefault(1)
                .recordList()
                .map(new Func1<RecordListBean, RecordListBean>() {
                    @Override
                    public RecordListBean call(RecordListBean registerBean) {

                        return registerBean;
                    }
                })
                .compose(RxSchedulers.io_main());

        return observable;
    }

    @Override
    public Observable<CommonBean> information(Map<String, Object> weatherMap) {
        // Sends the given map, which the activity fills under the key "dto", and passes back the
        // server's CommonBean unchanged.
        Observable<CommonBean> observable = Api
                .getDefault(1)
                .information(weatherMap)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean dataBean) {

                        return dataBean;
                    }
                })
                .compose(RxSchedulers.io_main());

        return observable;
    }
}
