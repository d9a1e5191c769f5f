/*
 * Declares the MVP roles for the news detail screen. The Model fetches a detail by id, and the
 * Presenter triggers that fetch.
 */
package com.fenlerix.monotroch.ui.discover.detail;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.ConsultDetailBean;

import rx.Observable;

/*
资讯详情
 */
public interface ConsultDetailContract {

    interface Model extends BaseModel {
        Observable<ConsultDetailBean> getConsultDetail(String id);
    }

    /**
     * returnConsult receives the whole bean, so code checks happen in the View.
     */
    interface View extends BaseView {
        void returnConsult(ConsultDetailBean consultDetailBean);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getConsultDetail(String id);
    }
}
