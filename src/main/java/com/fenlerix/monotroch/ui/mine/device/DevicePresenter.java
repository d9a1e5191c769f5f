/*
 * Runs each device request by subscribing to the model's Observable with an RxSubscriber and
 * adding the subscription to mRxManage. All three methods follow one pattern: onStart asks the
 * view to show loading, and a response goes to the matching view callback, followed by
 * stopLoading. An error message goes to showErrorTip. stopLoading is not called on the error path,
 * so showErrorTip is the only view hook that runs there.
 */
package com.fenlerix.monotroch.ui.mine.device;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DeviceListBean;

import java.util.Map;

public class DevicePresenter extends DeviceContract.Presenter {
    @Override
    public void getDeviceList(int pageNumber, int pageSize) {
        mRxManage.add(mModel.getDeviceList(pageNumber, pageSize)
                .subscribe(new RxSubscriber<DeviceListBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(DeviceListBean bean) {
                        // The view callback runs before stopLoading, so the loading hook has not
                        // yet been told to stop while the response is being handled.
                        mView.returnDeviceListBean(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error arrives here already reduced to a message string; the view
                        // decides whether to roll back the page.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void bindDevice(Map<String, Object> params) {
        mRxManage.add(mModel.bindDevice(params)
                .subscribe(new RxSubscriber<CommonBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean bean) {
                        mView.returnBindResult(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void unbindDevice(Map<String, Object> params) {
        mRxManage.add(mModel.unbindDevice(params)
                .subscribe(new RxSubscriber<CommonBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean bean) {
                        mView.returnUnbindResult(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
