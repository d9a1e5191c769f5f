/*
 * Implements the dynamic-list Model by forwarding each call to the API service from
 * Api.getDefault(1) and returning the resulting Observable. Every method builds the same pipeline:
 * the request Observable, then an identity map, then the shared RxSchedulers.io_main()
 * transformer. The class keeps no state, so its methods can be called in any order. Response codes
 * are not checked here; they reach the presenter and view unchanged.
 */
package com.fenlerix.monotroch.ui.mine.dynamic;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DynamicModel implements DynamicContract.Model {
    @Override
    public Observable<DynamicBean> getDynamicPage(String authorId, String contentType, String spaceId, int page, int rows) {
        // Every method here passes the same argument 1 to Api.getDefault, so all six requests use
        // the same service selection.
        return Api.getDefault(1)
                .getDynamicPage(authorId,contentType,spaceId,page,rows)
                .map(new Func1<DynamicBean, DynamicBean>() {
                    @Override
                    public DynamicBean call(DynamicBean lineTop) {
                        return lineTop;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> giveCancel(Map<String, Object> params) {
        return Api.getDefault(1)
                .giveCancel(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> focusCancel(Map<String, Object> params) {
        return Api.getDefault(1)
                .focusCancel(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommentPopBean> getCommentsPop(String articleId, int page, int rows) {
        return Api.getDefault(1)
                .getCommentsPop(articleId,page,rows)
                .map(new Func1<CommentPopBean, CommentPopBean>() {
                    @Override
                    public CommentPopBean call(CommentPopBean commentPopBean) {
                        return commentPopBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> addComment(Map<String, Object> params) {

        // The params map goes to the API untouched, so the caller alone decides which keys are
        // sent.
        return Api.getDefault(1)
                .addComment(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> deleteArticle(String id) {
        // The id is forwarded without a null or empty check.
        return Api.getDefault(1)
                .deleteArticle(id)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
