/*
 * Subscribes to the model's Observables and passes each result to the view, keeping each
 * subscription in mRxManage. Every request calls showLoading in onStart before any result. A
 * result is forwarded to the view before stopLoading. An error only reaches showErrorTip, with no
 * stopLoading call. recordList and information follow the same shape and differ only in the model
 * call and the view callback they use.
 */
package com.fenlerix.monotroch.ui.home.state;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.RecordListBean;

import java.util.Map;

public class VehicleStatePresenter extends VehicleStateContract.Presenter {

    @Override
    public void recordList() {
        // The subscription is handed to mRxManage rather than kept here.
        mRxManage.add(mModel.recordList()
                .subscribe(new RxSubscriber<RecordListBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(RecordListBean registerBean) {
                        // The view callback runs before stopLoading, so the result is handled
                        // while loading is still marked as shown.
                        mView.returnRecordList(registerBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only the message string reaches the view; the response bean
                        // is not delivered.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void information(Map<String, Object> weatherMap) {
        // Same flow as recordList, passing the activity's map through to the model unchanged.
        mRxManage.add(mModel.information(weatherMap)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean dataBean) {
                        mView.returnInformation(dataBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

}
