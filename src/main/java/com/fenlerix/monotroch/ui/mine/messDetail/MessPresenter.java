/*
 * Runs a page request through the model and forwards the outcome to the bound view. The
 * subscription is added to mRxManage, and callbacks reach mView, so setVM must have been called
 * first.
 */
package com.fenlerix.monotroch.ui.mine.messDetail;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.MessageBean;

public class MessPresenter extends MessContract.Presenter {

    @Override
    public void getMessPage(String newsType,int current, int size) {
        // All three message fragments share this path; the only thing that differs is newsType.
        mRxManage.add(mModel.getMessPage(newsType,current,size).subscribe(new RxSubscriber<MessageBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                // The view is asked to show loading before the request result arrives; the
                // fragments shown leave this empty.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(MessageBean messageBean) {
                // The result is delivered first and stopLoading runs after it, whatever code the
                // bean carries.
                mView.returnMessageBean(messageBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // Network or parse failures reach showErrorTip, which rolls back the fragment's
                // page counter.
                mView.showErrorTip(message);
            }
        }));
    }
}
