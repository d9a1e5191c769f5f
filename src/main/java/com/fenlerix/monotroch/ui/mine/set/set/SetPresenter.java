/*
 * Subscribes to the model's version request and relays its outcome to the view as a loading call,
 * a result or an error tip.
 */
package com.fenlerix.monotroch.ui.mine.set.set;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.UpdateBean;

public class SetPresenter extends SetContract.Presenter {

    @Override
    public void getVersion(int type,int share) {
        // Adding the subscription to mRxManage keeps it with the presenter's other subscriptions.
        mRxManage.add(mModel.getVersion(type,share)
                .subscribe(new RxSubscriber<UpdateBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request emits, so the loading call always comes
                        // before the result.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(UpdateBean commonBean) {
                        // The bean is delivered to the view before stopLoading is called.
                        mView.returnUpdateBean(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors arrive as a message string and go straight to showErrorTip.
                        mView.showErrorTip(message);
                    }

                }));
    }
}
