/*
 * Drives the dynamic-list screen. Each public method asks the model for one request, subscribes
 * with an RxSubscriber built on mContext, and adds the subscription to mRxManage. On start, the
 * view gets the R.string.loading text. On success, the response goes to the matching return
 * callback and then stopLoading runs. On failure only showErrorTip is called, so the view must end
 * any loading state from that callback. The boolean passed to RxSubscriber is true for giveCancel,
 * focusCancel and getCommentsPop and false for the other three calls.
 */
package com.fenlerix.monotroch.ui.mine.dynamic;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.util.Map;

public class DynamicPresenter extends DynamicContract.Presenter {
    @Override
    public void getDynamicPage(String authorId, String contentType, String spaceId, int page, int rows) {
        // The subscription is kept only in mRxManage, which collects every request this presenter
        // starts.
        mRxManage.add(mModel.getDynamicPage(authorId,contentType,spaceId,page,rows)
                .subscribe(new RxSubscriber<DynamicBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        // super.onStart() runs first so RxSubscriber's own start handling happens
                        // before the view is asked to show loading.
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(DynamicBean dynamicBean) {
                        // The data callback runs before stopLoading, so the view still counts as
                        // loading while it handles the page.
                        mView.returnDynamicBean(dynamicBean);

                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // stopLoading is not called on error, so showErrorTip is the only notice
                        // the view gets that the request ended.
                        mView.showErrorTip(message);

                    }
                }));
    }

    @Override
    public void giveCancel(Map<String, Object> params) {
        mRxManage.add(mModel.giveCancel(params)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        // giveCancel results go to the general returnCommonBean callback rather
                        // than one named for this call.
                        mView.returnCommonBean(commonBean);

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
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        // focusCancel has its own callback, so the view can tell its CommonBean
                        // apart from the giveCancel one.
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
    public void getCommentsPop(String articleId, int page, int rows) {

        mRxManage.add(mModel.getCommentsPop(articleId,page,rows)
                .subscribe(new RxSubscriber<CommentPopBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommentPopBean commentPopBean) {
                        // The comment page is handed over whole; any paging against earlier pages
                        // is left to the view.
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
    public void addComment(Map<String, Object> params) {

        mRxManage.add(mModel.addComment(params)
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
    public void deleteArticle(String id) {
        mRxManage.add(mModel.deleteArticle(id)
                .subscribe(new RxSubscriber<CommonBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        // The delete result goes to returnDelete, so the view decides whether to
                        // drop the item or reload the list.
                        mView.returnDelete(commonBean);

                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);

                    }
                }));
    }
}
