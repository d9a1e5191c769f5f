/*
 * Presenter for the reset screen. Each method subscribes to the matching model Observable, keeps
 * the subscription in mRxManage, and sends the result or the error text back to the view.
 */
package com.fenlerix.monotroch.ui.login.forget;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPresenter extends ForgetContract.Presenter {


    @Override
    public void getForgetCode(String email) {

        // onStart asks the view to show loading before any data arrives. On success the view gets
        // the bean first and then stopLoading.
        mRxManage.add(mModel.getForgetCode(email).subscribe(new RxSubscriber<LoginBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean bean) {
                mView.returnForgetCode(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // Errors arrive as a message string and are passed straight to showErrorTip.
                mView.showErrorTip(message);
            }
        }));

    }

    @Override
    public void forget(Map<String, Object> map) {

        // Follows the same sequence as getForgetCode, with the field map built by the activity
        // passed unchanged to the model.
        mRxManage.add(mModel.forget(map).subscribe(new RxSubscriber<LoginBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean bean) {
                mView.returnForget(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }
}
