/*
 * Drives the discover screen's five requests: each method subscribes to the matching model
 * Observable, registers the subscription with mRxManage, and reports back through mView. Every
 * subscriber shows a loading message from R.string.loading when it starts. On success it hands the
 * response to the view's matching return method and then calls stopLoading; on failure it passes
 * the error message to showErrorTip. mModel, mView, mContext and mRxManage come from
 * DiscoverContract.Presenter and must be set before any method here runs.
 */
package com.fenlerix.monotroch.ui.discover.discov;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.ArticleBean;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

public class DiscoverPresenter extends DiscoverContract.Presenter {

    @Override
    public void getRankList(String rankingTime, int current, int size) {
        // Adding the subscription to mRxManage keeps it alongside the presenter's other requests;
        // what mRxManage then does with it is decided outside this class.
        mRxManage.add(mModel.getRankList(rankingTime,current,size).subscribe(new RxSubscriber<CarCoolBean>(mContext, false) {
            @Override
            public void onStart() {
                // super.onStart() runs first, so RxSubscriber's own start handling happens before
                // the loading message appears.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext( CarCoolBean methodBean) {
                // The view receives the bean before stopLoading, so returnDiscover runs while the
                // loading indicator is still shown.
                mView.returnDiscover(methodBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // Only a message string reaches the view, because RxSubscriber hands _onError a
                // String rather than the failure itself.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getConsultList(int current, int size) {
        mRxManage.add(mModel.getConsultList(current,size).subscribe(new RxSubscriber<ArticleBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext( ArticleBean methodBean) {
                mView.returnConsult(methodBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getRidersList(double distance, double latitude, double longitude, String address,int current,int size) {
        mRxManage.add(mModel.getRidersList(distance,latitude,longitude,address,current,size).subscribe(new RxSubscriber<CarCoolBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext( CarCoolBean methodBean) {
                mView.returnRidersList(methodBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void focusCancel(Map<String, Object> map) {
        // Unlike the other four requests, this subscriber is built with true as its second
        // argument; the rest pass false.
        mRxManage.add(mModel.focusCancel(map).subscribe(new RxSubscriber<CommonBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CommonBean loginBean) {
                mView.returnFocusBean(loginBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setLocation(Map<String, Object> map) {
        // The location update follows the same start, success and error steps, reporting success
        // through returnLocation.
        mRxManage.add(mModel.setLocation(map).subscribe(new RxSubscriber<CommonBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CommonBean loginBean) {
                mView.returnLocation(loginBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
