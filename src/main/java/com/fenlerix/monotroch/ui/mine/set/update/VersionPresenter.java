/*
 * Subscribes to the model's two requests and forwards each result to the view: type lists go to
 * returnVersionType and update lists to returnVersion. Each subscription is added to mRxManage.
 * Each one shows a loading message when it starts, stops loading after handing over a result, and
 * passes error messages to showErrorTip.
 */
package com.fenlerix.monotroch.ui.mine.set.update;

import android.util.Log;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.UpdateListBean;
import com.fenlerix.monotroch.bean.VersionTypeBean;

import java.util.Map;

public class VersionPresenter extends VersionContract.Presenter {
    @Override
    public void getVersionType(int page, int pageSize) {
        mRxManage.add(mModel.getVersionType(page, pageSize)
                .subscribe(new RxSubscriber<VersionTypeBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when the subscription begins, before any result or error is
                        // delivered.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(VersionTypeBean versionTypeBean) {
                        // The view receives the result before stopLoading is called. On error only
                        // showErrorTip is called here, not stopLoading.
                        mView.returnVersionType(versionTypeBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void Version(Map<String, Object> parMap) {
        // Logs the full parameter map at error level before each update-list request.
        Log.e("TAG", "Version: ======map=======" + parMap.toString());
        mRxManage.add(mModel.Version(parMap)
                .subscribe(new RxSubscriber<UpdateListBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(UpdateListBean commonBean) {
                        mView.returnVersion(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

}
