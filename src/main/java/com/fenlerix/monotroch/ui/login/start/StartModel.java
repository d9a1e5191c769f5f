/*
 * Fetches the start page list from the API for the given type and returns it as an Observable that
 * StartPresenter subscribes to.
 */
package com.fenlerix.monotroch.ui.login.start;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.StartBean;

import rx.Observable;
import rx.functions.Func1;

public class StartModel implements StartContract.Model {
    @Override
    public Observable<StartBean> getPageList(int type) {
        return Api.getDefault(1).getPageList(type)
                .map(new Func1<StartBean, StartBean>() {
                    @Override
                    public StartBean call(StartBean startBean) {
                        return startBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
