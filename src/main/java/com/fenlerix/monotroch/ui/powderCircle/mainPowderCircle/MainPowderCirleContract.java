/*
 * Declares the three roles of the main topic screen: a Model that returns the article page as an
 * Observable, a View that receives the loaded bean, and a Presenter bound to both through
 * BasePresenter.
 */
package com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;

import rx.Observable;

/**
 * describe：接口
 */
public interface MainPowderCirleContract {

    interface Model extends BaseModel {
        //文章分页列表
        Observable<MainPowderCirleBean> getArticlePage();
    }

    interface View extends BaseView {
        void returnMainPowderCirleBean(MainPowderCirleBean mainPowderCirleBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * When showLoading is false, the first request is made without a loading indicator; the
         * fragment calls it this way both on start and on a retry.
         */
        public abstract void getArticlePage(boolean showLoading);
    }
}
