/*
 * Presenter for login: subscribes to the model's login Observable, keeps the subscription in
 * mRxManage, and forwards the result or the error text to the view.
 */
package com.fenlerix.monotroch.ui.login.login;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

/**
 * 登录
 */
public class LoginPresenter extends LoginContract.Presenter {


    @Override
    public void login(Map<String, Object> map) {
        mRxManage.add(mModel.login(map).subscribe(new RxSubscriber<LoginBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean loginBean) {
                // The view gets the bean before stopLoading, so returnLogin may already have
                // finished the screen when loading is stopped.
                mView.returnLogin(loginBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // The error path shows the message first and then stops loading, so both the
                // success and error paths end with stopLoading.
                mView.showErrorTip(message);
                mView.stopLoading();
            }

        }));

    }
}
