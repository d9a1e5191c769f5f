package com.fenlerix.monotroch.ui.home;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads the ride summary through the service's uptate call.
 */
public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<LoginBean> update(Map<String, Object> map) {
        return Api.getDefault(1).uptate(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
