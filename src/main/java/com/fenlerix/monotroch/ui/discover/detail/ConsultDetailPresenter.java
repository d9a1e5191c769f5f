/*
 * Subscribes to the Model's detail request and registers the subscription with mRxManage. It shows
 * a loading message at start and passes the response to the View.
 */
package com.fenlerix.monotroch.ui.discover.detail;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.ConsultDetailBean;

/*
资讯详情
 */
public class ConsultDetailPresenter extends ConsultDetailContract.Presenter {

    @Override
    public void getConsultDetail(String id) {
        mRxManage.add(mModel.getConsultDetail(id).subscribe(new RxSubscriber<ConsultDetailBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(ConsultDetailBean consultDetailBean) {
                // Every received bean, whatever its code, goes to returnConsult before stopLoading
                // is called.
                mView.returnConsult(consultDetailBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // The error path reports the message only and does not call stopLoading.
                mView.showErrorTip(message);
            }
        }));
    }
}
