/*
 * Runs the car info requests for the View. Each method subscribes to the Model's Observable and
 * registers the subscription with mRxManage. It shows a loading message at start and delivers the
 * result to the matching View callback.
 */
package com.fenlerix.monotroch.ui.discover.carinfo;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UserInfoBean;

import java.util.Map;

public class CarInfoPresenter extends CarInfoContract.Presenter {

    @Override
    public void getUseridInfo(String userid) {
        // The second RxSubscriber argument is false here but true in focusCancel. Only that flag
        // differs between the two subscribers.
        mRxManage.add(mModel.getUseridInfo(userid).subscribe(new RxSubscriber<UserInfoBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs at subscription, before any response arrives, so loading appears
                // immediately.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(UserInfoBean userInfoBean) {
                // The result is handed to the View before stopLoading is called.
                mView.returnUserInfo(userInfoBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // On error, only showErrorTip is called. stopLoading is not called on this path.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void focusCancel(Map<String, Object> map) {
        // The map reaches the Model unchanged, and the reply goes to returnFocusBean.
        mRxManage.add(mModel.focusCancel(map).subscribe(new RxSubscriber<CommonBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CommonBean cancelFocusBean) {
                mView.returnFocusBean(cancelFocusBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
