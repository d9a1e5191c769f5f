/*
 * Builds the network calls behind the discover screen. Each method asks the API object returned by
 * Api.getDefault(1) for one request, passes the response through a map that returns it unchanged,
 * and applies RxSchedulers.io_main() before handing the Observable to the caller. No request is
 * sent until something subscribes, which DiscoverPresenter does.
 */
package com.fenlerix.monotroch.ui.discover.discov;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.ArticleBean;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DiscoverModel implements DiscoverContract.Model {

    /**
     * current and size are forwarded as given alongside rankingTime; the result type, CarCoolBean,
     * is shared with getRidersList.
     */
    @Override
    public Observable<CarCoolBean> getRankList(String rankingTime,int current,int size) {
        return Api.getDefault(1).getRankList(rankingTime,current,size).map(new Func1<CarCoolBean, CarCoolBean>() {
            @Override
            public CarCoolBean call(CarCoolBean mainBean) {
                return mainBean;
            }
        }).compose(RxSchedulers.<CarCoolBean>io_main());
    }

    @Override
    public Observable<ArticleBean> getConsultList(int current, int size) {
        return Api.getDefault(1).getConsultList(current,size).map(new Func1<ArticleBean, ArticleBean>() {
            @Override
            public ArticleBean call(ArticleBean mainBean) {
                return mainBean;
            }
        }).compose(RxSchedulers.<ArticleBean>io_main());
    }

    /**
     * Distance, coordinates and address go to the API untouched; this class does no range check,
     * so whatever the caller supplies is sent.
     */
    @Override
    public Observable<CarCoolBean> getRidersList(double distance, double latitude, double longitude, String address,int current,int size) {
        return Api.getDefault(1).getRidersList(distance,latitude,longitude,address,current,size).map(new Func1<CarCoolBean, CarCoolBean>() {
            @Override
            public CarCoolBean call(CarCoolBean mainBean) {
                return mainBean;
            }
        }).compose(RxSchedulers.<CarCoolBean>io_main());
    }

    /**
     * The caller-built map is passed straight to the API call; this class neither adds nor checks
     * any keys.
     */
    @Override
    public Observable<CommonBean> focusCancel(Map<String, Object> map) {
        return Api.getDefault(1).focusCancel(map).map(new Func1<CommonBean, CommonBean>() {
            @Override
            public CommonBean call(CommonBean mainBean) {
                return mainBean;
            }
        }).compose(RxSchedulers.<CommonBean>io_main());
    }

    @Override
    public Observable<CommonBean> setLocation(Map<String, Object> map) {
        return Api.getDefault(1).setLocation(map).map(new Func1<CommonBean, CommonBean>() {
            @Override
            public CommonBean call(CommonBean mainBean) {
                return mainBean;
            }
        }).compose(RxSchedulers.<CommonBean>io_main());
    }
}
