package com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.util.Map;

/**
 * Same request shape as DynamicPresenter: onStart shows the loading text, a reply goes to the
 * view's matching return method and then stopLoading, an error only to showErrorTip. Follow
 * results go to returnFocusBean and like results to returnCommonBean.
 */
public class PowderCirleDetailPresenter extends PowderCircleDetailContract.Presenter {
    @Override
    public void getDynamicPage(String isFocus, String order, String typeId, int pageNum, int pageSize) {
        mRxManage.add(mModel.getDynamicPage(isFocus, order, typeId, pageNum, pageSize)
                .subscribe(new RxSubscriber<DynamicBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(DynamicBean dynamicBean) {
                        mView.returnDynamicBean(dynamicBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getCommentsPop(String contentId, int pageNum, int pageSize) {
        mRxManage.add(mModel.getCommentsPop(contentId, pageNum, pageSize)
                .subscribe(new RxSubscriber<CommentPopBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommentPopBean commentPopBean) {
                        mView.returnCommentsPop(commentPopBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void addComment(Map<String, Object> map) {
        mRxManage.add(mModel.addComment(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        mView.returnAddComment(commonBean);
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
        mRxManage.add(mModel.focusCancel(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        mView.returnFocusBean(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void giveCancel(Map<String, Object> map) {
        mRxManage.add(mModel.giveCancel(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        mView.returnCommonBean(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
