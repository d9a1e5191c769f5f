/*
 * Sends the request map through Api.getDefault(1).report and returns the response Observable with
 * RxSchedulers.io_main composed on. The presenter can therefore subscribe to it directly without
 * setting schedulers itself.
 */
package com.fenlerix.monotroch.ui.mine.report;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ReportModel implements ReportContract.Model {
    @Override
    public Observable<CommonBean> report(Map<String, Object> map) {
        return Api.getDefault(1).report(map)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
