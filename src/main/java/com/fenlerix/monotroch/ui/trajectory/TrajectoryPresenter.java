/*
 * Loads a page of devices for the trajectory screen through the model and forwards the result to
 * the view. The subscription is added to mRxManage. onStart shows the loading text before the
 * request runs. A result goes to returnDeviceListBean before stopLoading, and a failure reaches
 * the view as an error message.
 */
package com.fenlerix.monotroch.ui.trajectory;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.DeviceListBean;

public class TrajectoryPresenter extends TrajectoryContract.Presenter {

    @Override
    public void getDeviceList(int pageNo, int pageSize) {
        mRxManage.add(mModel.getDeviceList(pageNo,pageSize).subscribe(new RxSubscriber<DeviceListBean>(mContext, false) {
            @Override
            protected void _onNext(DeviceListBean deviceListBean) {
                mView.returnDeviceListBean(deviceListBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }
        }));
    }
}
