/*
 * Subscribes to ReportModel.report and adds the subscription to mRxManage. On start it asks the
 * view to show loading, and a result goes to returnReport followed by stopLoading. An error
 * message goes to showErrorTip.
 */
package com.fenlerix.monotroch.ui.mine.report;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

public class ReportPresenter extends ReportContract.Presenter {
    @Override
    public void report(Map<String, Object> map) {
        mRxManage.add(mModel.report(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean bean) {
                        // The bean is forwarded whatever its code, and ReportActivity decides
                        // between the success path and the other codes.
                        mView.returnReport(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error path calls only showErrorTip, so stopLoading runs only after a
                        // successful result.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
