/*
 * Declares the model-view-presenter contract for a paged list of dynamic items. The Model returns
 * RxJava Observables for each server call. The Presenter exposes void methods with the same names
 * that start those calls. The View receives each result through its own return callback. Results
 * of the same CommonBean type arrive at separate view methods, so the view can tell which request
 * produced them.
 */
package com.fenlerix.monotroch.ui.mine.dynamic;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.util.Map;

import rx.Observable;

public interface DynamicContract {
    interface View extends BaseView {


        void returnDynamicBean(DynamicBean dynamicBean);

        void returnCommonBean(CommonBean commonBean);

        void returnFocusBean(CommonBean commonBean);

        void returnCommentsPop(CommentPopBean commentPopBean);

        void returnAddComment(CommonBean commonBean);
        void returnDelete(CommonBean commonBean);

    }

    /**
     * Each method returns an Observable, so no request runs until a subscriber attaches, as the
     * presenter does.
     */
    interface Model extends BaseModel {

        /**
         * page and rows are passed to the server as given, with no range check in this layer.
         */
        Observable<DynamicBean> getDynamicPage(String authorId, String contentType, String spaceId, int page, int rows);

        Observable<CommonBean> giveCancel(Map<String,Object> params);

        Observable<CommonBean> focusCancel(Map<String,Object> params);

        Observable<CommentPopBean> getCommentsPop(String articleId, int page, int rows);

        Observable<CommonBean> addComment(Map<String,Object> params);

        Observable<CommonBean> deleteArticle(String id);

    }

    /**
     * Subclasses use mView, mModel, mContext and mRxManage from BasePresenter, so the view and
     * model must be set before any request method is called.
     */
    abstract static class Presenter extends BasePresenter<View, Model> {


        public abstract void getDynamicPage(String authorId, String contentType, String spaceId, int page, int rows);

        public abstract void giveCancel(Map<String,Object> params);

        public abstract void focusCancel(Map<String,Object> params);

        public abstract void getCommentsPop(String articleId, int page, int rows);

        public abstract void addComment(Map<String,Object> params);
        public abstract void deleteArticle(String id);

    }
}
