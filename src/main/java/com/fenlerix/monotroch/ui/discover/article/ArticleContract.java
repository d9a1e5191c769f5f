/*
 * Defines the three roles of the article list screen. The model returns an Observable of one
 * ArticleBean page for a page number and size, the presenter requests a page, and the view
 * receives the result through returnConsult.
 */
package com.fenlerix.monotroch.ui.discover.article;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.ArticleBean;

import rx.Observable;

public interface ArticleContract {
    interface Model extends BaseModel {
        Observable<ArticleBean> getConsultList(int currentPage, int pageSize);
    }

    interface View extends BaseView {
        void returnConsult(ArticleBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getConsultList(int currentPage, int pageSize);
    }
}
