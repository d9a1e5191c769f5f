/*
 * Fetches the version record from the API for the given type and share values and hands it back
 * without changing it.
 */
package com.fenlerix.monotroch.ui.mine.set.set;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.UpdateBean;

import rx.Observable;
import rx.functions.Func1;

public class SetModel implements SetContract.Model {

    @Override
    public Observable<UpdateBean> getVersion(int type, int share) {
        // The map returns its input as is, and compose applies the shared RxSchedulers.io_main
        // transformer before the Observable reaches the presenter.
        return Api.getDefault(1).getVersion(type,share)
                .map(new Func1<UpdateBean, UpdateBean>() {
                    @Override
                    public UpdateBean call(UpdateBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
