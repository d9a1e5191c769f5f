/*
 * Builds the news detail request, passes the response through an identity map, and composes
 * RxSchedulers.io_main() for the Presenter to subscribe to.
 */
package com.fenlerix.monotroch.ui.discover.detail;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.ConsultDetailBean;

import rx.Observable;
import rx.functions.Func1;

/*
资讯详情
 */
public class ConsultDetailModel implements ConsultDetailContract.Model {

    @Override
    public Observable<ConsultDetailBean> getConsultDetail(String id) {
        return Api.getDefault(1)
                .getConsultDetail(id)
                .map(new Func1<ConsultDetailBean, ConsultDetailBean>() {
                    @Override
                    public ConsultDetailBean call(ConsultDetailBean whBean) {
                        // Returns the bean unchanged, so this map only passes the response
                        // through.
                        return whBean;
                    }
                })
                .compose(RxSchedulers.<ConsultDetailBean>io_main());
    }
}
