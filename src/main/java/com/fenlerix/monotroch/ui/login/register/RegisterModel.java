package com.fenlerix.monotroch.ui.login.register;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Each call builds the request from Api.getDefault(1) and applies RxSchedulers.io_main().
 */
public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<LoginBean> getEmailCode(String email) {
        return Api.getDefault(1).getEmailCode(email)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LoginBean> register(Map<String, Object> map) {
        return Api.getDefault(1).register(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
