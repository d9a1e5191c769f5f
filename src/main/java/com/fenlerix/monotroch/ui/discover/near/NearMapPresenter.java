/*
 * Fetches a page of nearby riders from the model and forwards it to the view, showing a loading
 * state while the request runs. The subscription is registered in mRxManage from the base
 * presenter. On success the list is delivered first and loading stops after it.
 */
package com.fenlerix.monotroch.ui.discover.near;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CarCoolBean;

public class NearMapPresenter extends NearMapContract.Presenter {
    @Override
    public void getRidersList(double distance, double longitude, double dimension, String region, int current, int size) {
        mRxManage.add(mModel.getRidersList(distance, longitude, dimension,region, current, size)
                .subscribe(new RxSubscriber<CarCoolBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CarCoolBean data) {
                        mView.returnRidersList(data);
                        mView.stopLoading();
                    }


                    @Override
                    protected void _onError(String message) {
                        // Unlike _onNext, this path calls only showErrorTip and never stopLoading.
                        mView.showErrorTip(message);
                    }
                }));
    }


}
