/*
 * Runs the two register requests the same way. Each subscribes to the model's Observable with an
 * RxSubscriber and adds the subscription to mRxManage. It shows loading when the subscription
 * starts and passes the LoginBean to the matching view callback before stopLoading. Error messages
 * go to showErrorTip.
 */
package com.fenlerix.monotroch.ui.login.register;

import android.util.Log;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

/**
 * 注册
 */
public class RegisterPresenter extends RegisterContract.Presenter {
    @Override
    public void getEmailCode(String email) {
        Log.e("===","======email========"+email);
        mRxManage.add(mModel.getEmailCode(email).subscribe(new RxSubscriber<LoginBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs when the subscription begins, before any reply arrives.
                mView.showLoading(mContext.getString(R.string.loading));

            }

            @Override
            protected void _onNext(LoginBean bean) {
                // The view decides success from the bean's code; this presenter passes every reply
                // through.
                mView.returnEmailCode(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void register(Map<String, Object> map) {
        mRxManage.add(mModel.register(map).subscribe(new RxSubscriber<LoginBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean bean) {
                // The registration reply goes to returnRegister, which stores the email and closes
                // the screen on code 0.
                mView.returnRegister(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
