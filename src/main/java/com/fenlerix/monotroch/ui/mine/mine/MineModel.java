/*
 * Builds the user-info request. Api.getDefault(1) supplies the service, map passes each
 * UserInfoBean through unchanged, and the RxSchedulers io_main transformer is applied before
 * MinePresenter subscribes to the Observable.
 */
package com.fenlerix.monotroch.ui.mine.mine;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.UserInfoBean;

import rx.Observable;
import rx.functions.Func1;

public class MineModel implements MineContract.Model {

    @Override
    public Observable<UserInfoBean> getUserinfo() {
        return Api.getDefault(1)
                .getUserinfo()
                .map(new Func1<UserInfoBean, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(UserInfoBean orderNumBeans) {
                        return orderNumBeans;
                    }
                })
                .compose(RxSchedulers.<UserInfoBean>io_main());
    }
}
