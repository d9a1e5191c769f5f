/*
 * Requests a page from the model and forwards the outcome to the view. onStart calls showLoading,
 * and each received bean goes to returnConsult, followed by stopLoading. An error message goes
 * only to showErrorTip. The subscription is registered with mRxManage.
 */
package com.fenlerix.monotroch.ui.discover.article;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.ArticleBean;

public class ArticlePresenter extends ArticleContract.Presenter {

    @Override
    public void getConsultList(int currentPage, int pageSize) {
        mRxManage.add(mModel.getConsultList(currentPage, pageSize).subscribe(new RxSubscriber<ArticleBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(ArticleBean bean) {
                // returnConsult runs before stopLoading, so the list is updated before the loading
                // state ends.
                mView.returnConsult(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
