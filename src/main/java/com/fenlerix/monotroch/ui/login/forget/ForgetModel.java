package com.fenlerix.monotroch.ui.login.forget;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Each call builds the request from Api.getDefault(1) and applies RxSchedulers.io_main().
 */
public class ForgetModel implements ForgetContract.Model {
    @Override
    public Observable<LoginBean> getForgetCode(String email) {
        return Api.getDefault(1).getForgetCode(email)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LoginBean> forget(Map<String, Object> map) {
        return Api.getDefault(1).forget(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
