/*
 * Declares the three roles of the message-list screens: a model that returns one page of messages
 * as an Observable, a view that receives the parsed result, and a presenter that links the two.
 */
package com.fenlerix.monotroch.ui.mine.messDetail;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.MessageBean;

import rx.Observable;

public interface MessContract {

    interface Model extends BaseModel {
        /**
         * current is the 1-based page number and size is the page length; the fragments always
         * pass 10.
         */
        Observable<MessageBean> getMessPage(String newsType,int current, int size);
    }

    interface View extends BaseView {
        void returnMessageBean(MessageBean messageBean);
    }

    abstract class Presenter extends BasePresenter<MessContract.View, MessContract.Model> {

        public abstract void getMessPage(String newsType,int current, int size);
    }
}
