/*
 * Subscribes to the model's page list for one type and forwards the result to the view. The
 * subscription is registered with mRxManage.
 */
package com.fenlerix.monotroch.ui.login.start;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.StartBean;

public class StartPresenter extends StartContract.Presenter {
    @Override
    public void getPageList(int type) {
        mRxManage.add(mModel.getPageList(type).subscribe(new RxSubscriber<StartBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Loading is shown when the subscription starts. On success the bean is delivered
                // before stopLoading runs. On error only showErrorTip is called, so stopLoading is
                // not reached on that path.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(StartBean bean) {
                mView.returnStartBean(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
