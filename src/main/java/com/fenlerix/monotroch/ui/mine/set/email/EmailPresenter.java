/*
 * Runs the two change-email requests from the model, subscribes with RxSubscriber, and forwards
 * each outcome to the view. A reply of any code goes to returnEmailCode or returnEmailBean, which
 * decide success by the code value. A failure reaches the view only as a message through
 * showErrorTip.
 */
package com.fenlerix.monotroch.ui.mine.set.email;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

public class EmailPresenter extends EmailContract.Presenter {

    @Override
    public void getChangeEmailCode(String tag) {
        // Each subscription is handed to mRxManage, which holds it alongside the presenter's other
        // subscriptions.
        mRxManage.add(mModel.getChangeEmailCode(tag)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading title comes from the string resource. EmailActivity's
                        // showLoading and stopLoading have empty bodies, so nothing is shown.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        // The reply is passed on whatever its code. Non-zero codes are handled by
                        // the view, not here.
                        mView.returnEmailCode(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only the message string reaches the view. stopLoading is not called on
                        // this path.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void changeEmail(Map<String, Object> map) {
        mRxManage.add(mModel.changeEmail(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        // The view decides success by the code: 0 saves the address and closes the
                        // screen, and 5 clears the stored token.
                        mView.returnEmailBean(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
