/*
 * Supplies the article page for the main topic screen by passing the API call's result to the
 * presenter as a ready Observable.
 */
package com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;

import rx.Observable;

/**
 * describe：主页数据
 */
public class MainPowderCirleModel implements MainPowderCirleContract.Model {

    @Override
    public Observable<MainPowderCirleBean> getArticlePage() {
        // The map passes each bean on unchanged, and compose applies the shared
        // RxSchedulers.io_main transformer before the presenter subscribes.
        return Api.getDefault(1)
                .getArticlePage()
                .map(mainPowderCirleBean -> mainPowderCirleBean)
                .compose(RxSchedulers.io_main());
    }

}
