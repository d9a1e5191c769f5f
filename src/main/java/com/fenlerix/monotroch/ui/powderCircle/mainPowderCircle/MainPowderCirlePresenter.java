/*
 * Starts the article request and sends its outcome to the view. The subscription is registered
 * with mRxManage. When it starts, it asks the view to show loading. On success it delivers the
 * bean and then calls stopLoading. On failure it passes the error text to showErrorTip.
 */
package com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle;

import android.util.Log;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;

/**
 * describe：逻辑处理
 */
public class MainPowderCirlePresenter extends MainPowderCirleContract.Presenter {

    @Override
    public void getArticlePage(boolean showLoading) {
        // mModel and mView must already be set through setVM before this runs, since both are
        // dereferenced here and in the callbacks.
        mRxManage.add(mModel.getArticlePage()
                .subscribe(new RxSubscriber<MainPowderCirleBean>(mContext, showLoading) {
                    @Override
                    public void onStart() {
                        // The base subscriber's own start handling runs first, then the view is
                        // told about loading, whatever showLoading was.
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(MainPowderCirleBean mainPowderCirleBean) {
                        mView.returnMainPowderCirleBean(mainPowderCirleBean);
                        // stopLoading runs only after the view has the data; in the fragment it
                        // hides the empty tip.
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.e("22", "===========getArticlePage====_onError======" + message);
                        mView.showErrorTip(message);
                    }
                }));
    }
}
