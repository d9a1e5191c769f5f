/*
 * Loads user info for the view. It subscribes to the model's Observable, adds the subscription to
 * mRxManage, shows a loading message on start and hands each result to returnUserInfo.
 */
package com.fenlerix.monotroch.ui.mine.mine;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.UserInfoBean;

public class MinePresenter extends MineContract.Presenter {

    @Override
    public void getUserinfo() {
        mRxManage.add(mModel.getUserinfo().subscribe(new RxSubscriber<UserInfoBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                /*显示加载进度条*/
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(UserInfoBean infoBean) {
                mView.returnUserInfo(infoBean);
                // stopLoading runs only after a result arrives; on error only showErrorTip runs.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
