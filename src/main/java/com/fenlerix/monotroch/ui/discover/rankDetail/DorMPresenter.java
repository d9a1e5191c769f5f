/*
 * Drives the rank-detail screen's three list requests. Each method subscribes to the matching
 * model Observable and passes the subscription to mRxManage. It shows a loading message when the
 * subscription starts. On success it hands the CarCoolBean to that request's own view callback
 * (returnDiscover, returnArticle or returnLeven) and then stops the loading message; on error it
 * passes the message string to showErrorTip. mModel, mView, mContext and mRxManage come from the
 * DorMContract.Presenter base and must be set before any of these methods is called.
 */
package com.fenlerix.monotroch.ui.discover.rankDetail;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CarCoolBean;

public class DorMPresenter extends DorMContract.Presenter {
    @Override
    public void getRankList(String rankingTime,int pageNumber, int pageSize) {
        mRxManage.add(mModel.getRankList(rankingTime,pageNumber,pageSize)
                .subscribe(new RxSubscriber<CarCoolBean>(mContext, true) {

                    @Override
                    public void onStart() {
                        // super.onStart runs first, so RxSubscriber's own start handling comes
                        // before the loading text is shown.
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CarCoolBean httpResult) {
                        // On success the view receives the data first and the loading message is
                        // stopped after it; the error path below only calls showErrorTip.
                        mView.returnDiscover(httpResult);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getArticleList(String type, int pageNumber, int pageSize) {
        mRxManage.add(mModel.getArticleList(type,pageNumber,pageSize)
                .subscribe(new RxSubscriber<CarCoolBean>(mContext, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CarCoolBean httpResult) {
                        mView.returnArticle(httpResult);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getLevenList(int pageNumber, int pageSize) {
        // The flow matches getRankList, except that there is no filter argument and results go to
        // returnLeven.
        mRxManage.add(mModel.getLevenList(pageNumber,pageSize)
                .subscribe(new RxSubscriber<CarCoolBean>(mContext, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CarCoolBean httpResult) {
                        mView.returnLeven(httpResult);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

}
