/*
 * Builds the three paged requests behind the rank-detail screen. Each method calls the Api client
 * returned by getDefault(1), passes the CarCoolBean on unchanged, and applies the shared
 * RxSchedulers.io_main transformer before returning the Observable to the presenter.
 */
package com.fenlerix.monotroch.ui.discover.rankDetail;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CarCoolBean;

import rx.Observable;
import rx.functions.Func1;

public class DorMModel implements DorMContract.Model {
    @Override
    public Observable<CarCoolBean> getRankList(String rankingTime, int pageNumber, int pageSize) {
        // rankingTime, pageNumber and pageSize are forwarded exactly as given, with no range or
        // null checks here.
        return Api.getDefault(1).getRankList(rankingTime,pageNumber,pageSize)
                .map(new Func1<CarCoolBean, CarCoolBean>() {
                    @Override
                    public CarCoolBean call(CarCoolBean httpResult) {
                        return httpResult;
                    }
                })
                .compose(RxSchedulers.<CarCoolBean>io_main());
    }

    @Override
    public Observable<CarCoolBean> getArticleList(String type, int pageNumber, int pageSize) {
        return Api.getDefault(1).getArticleList(type,pageNumber,pageSize)
                .map(new Func1<CarCoolBean, CarCoolBean>() {
                    @Override
                    public CarCoolBean call(CarCoolBean httpResult) {
                        return httpResult;
                    }
                })
                .compose(RxSchedulers.<CarCoolBean>io_main());
    }

    @Override
    public Observable<CarCoolBean> getLevenList(int pageNumber, int pageSize) {
        // Unlike the other two requests, this one takes no filter string, only the paging values.
        return Api.getDefault(1).getLevenList(pageNumber,pageSize)
                .map(new Func1<CarCoolBean, CarCoolBean>() {
                    @Override
                    public CarCoolBean call(CarCoolBean httpResult) {
                        return httpResult;
                    }
                })
                .compose(RxSchedulers.<CarCoolBean>io_main());
    }

}
