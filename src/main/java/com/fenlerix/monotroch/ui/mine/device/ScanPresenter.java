/*
 * Subscribes to the model's bind request and forwards each stage to the view. showLoading runs on
 * start, then returnBindResult followed by stopLoading runs on a reply, and showErrorTip runs on
 * failure. The subscription is registered in mRxManage. stopLoading is only called from _onNext,
 * never from _onError.
 */
package com.fenlerix.monotroch.ui.mine.device;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

public class ScanPresenter extends ScanContract.Presenter {

    @Override
    public void bindDevice(Map<String, Object> params) {
        mRxManage.add(mModel.bindDevice(params)
                .subscribe(new RxSubscriber<CommonBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean bean) {
                        mView.returnBindResult(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
