/*
 * Subscribes to the focus/fans model calls, keeps each subscription in mRxManage, and routes
 * results to the two returnFocusBean overloads: the list as FocusBean and the cancel result as
 * CommonBean. Each call shows loading on start. On success the view callback runs and then
 * stopLoading. On error only showErrorTip is called, so the view must end any refresh or load-more
 * state from there.
 */
package com.fenlerix.monotroch.ui.mine.focus;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.FocusBean;

import java.util.Map;

public class FocusFansPresenter extends FocusFansContract.Presenter {
    @Override
    public void getFocusFans(String sourceType, int page, int rows) {
        mRxManage.add(mModel.getFocusFans(sourceType,page,rows)
                .subscribe(new RxSubscriber<FocusBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(FocusBean focusBean) {
                        // The view reads its own current page to decide whether this response
                        // replaces or extends the list.
                        mView.returnFocusBean(focusBean);

                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);

                    }
                }));
    }

    @Override
    public void focusCancel(Map<String, Object> params) {
        mRxManage.add(mModel.focusCancel(params)
                .subscribe(new RxSubscriber<CommonBean>(mContext,true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        // The CommonBean overload is chosen by type, so the cancel result never
                        // reaches the list-handling callback.
                        mView.returnFocusBean(commonBean);

                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);

                    }
                }));
    }
}
