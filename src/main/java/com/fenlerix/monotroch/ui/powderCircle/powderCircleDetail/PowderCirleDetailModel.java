/*
 * Supplies the presenter with network Observables for the feed page, the like call, the follow
 * call, the comment page and adding a comment. Each method calls the matching Api.getDefault(1)
 * endpoint with its arguments unchanged. It then passes the result through an identity map and
 * applies RxSchedulers.io_main before returning it. No state is kept between calls, so each
 * request is independent, and the response's code is checked by the fragment's callbacks.
 */
package com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class PowderCirleDetailModel implements PowderCircleDetailContract.Model {
    @Override
    public Observable<DynamicBean> getDynamicPage(String userId, String content, String classId, int current, int size) {
        return Api.getDefault(1)
                .getDynamicPage(userId, content, classId, current, size)
                .map(new Func1<DynamicBean, DynamicBean>() {
                    @Override
                    public DynamicBean call(DynamicBean dynamicBean) {
                        return dynamicBean;
                    }
                }).compose(RxSchedulers.io_main());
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
                }).compose(RxSchedulers.io_main());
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
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommentPopBean> getCommentsPop(String articleId, int current, int size) {
        return Api.getDefault(1)
                .getCommentsPop(articleId, current, size)
                .map(new Func1<CommentPopBean, CommentPopBean>() {
                    @Override
                    public CommentPopBean call(CommentPopBean commentPopBean) {
                        return commentPopBean;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommonBean> addComment(Map<String, Object> params) {
        return Api.getDefault(1)
                .addComment(params)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                }).compose(RxSchedulers.io_main());
    }
}
