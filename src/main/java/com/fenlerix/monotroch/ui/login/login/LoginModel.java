package com.fenlerix.monotroch.ui.login.login;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Each call builds the request from Api.getDefault(1) and applies RxSchedulers.io_main().
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<LoginBean> login(Map<String, Object> map) {
        return Api.getDefault(1).login(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean loginBean) {
                        return loginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
