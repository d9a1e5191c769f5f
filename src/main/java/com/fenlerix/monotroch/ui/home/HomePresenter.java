/*
 * Sends a field map to the home model's update call and reports the returned LoginBean, any error
 * and the loading state to the home view.
 */
package com.fenlerix.monotroch.ui.home;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.LoginBean;

import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void update(Map<String, Object> map) {
        // The subscription goes into mRxManage so it is tracked with the presenter's others.
        // onStart shows the loading text before the request runs, and on success the result
        // reaches the view before loading stops.
        mRxManage.add(((HomeContract.Model)mModel).update(map).subscribe(new RxSubscriber<LoginBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(HomePresenter.this.mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LoginBean result) {
                mView.returnUpdate(result);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
