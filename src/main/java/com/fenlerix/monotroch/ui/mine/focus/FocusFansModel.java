/*
 * Forwards the focus/fans list request and focusCancel to the API service from Api.getDefault(1).
 * Each call passes through an identity map and then the RxSchedulers.io_main() transformer, and
 * the model keeps no state between calls.
 */
package com.fenlerix.monotroch.ui.mine.focus;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.FocusBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class FocusFansModel implements FocusFansContract.Model {
    @Override
    public Observable<FocusBean> getFocusFans(String sourceType, int page, int rows) {
        return Api.getDefault(1)
                .getFocusFans(sourceType,page,rows)
                .map(new Func1<FocusBean, FocusBean>() {
                    @Override
                    public FocusBean call(FocusBean lineTop) {
                        return lineTop;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> focusCancel(Map<String, Object> params) {
        return Api.getDefault(1)
                .focusCancel(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
