/*
 * Builds the two change-email requests from Api.getDefault(1): one sends a code to the new
 * address, and the other submits the change with a map of fields. Each returns an Observable of
 * the raw CommonBean.
 */
package com.fenlerix.monotroch.ui.mine.set.email;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class EmailModel implements EmailContract.Model {

    @Override
    public Observable<CommonBean> getChangeEmailCode(String tag) {
        return Api.getDefault(1).getChangeEmailCode(tag)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean httpResult) {
                        // An identity mapping: the response is returned unchanged, so result codes
                        // are checked by the view rather than here.
                        return httpResult;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> changeEmail(Map<String, Object> map) {
        return Api.getDefault(1).changeEmail(map)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean httpResult) {
                        return httpResult;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
