/*
 * Defines the presenter, view and model roles for the start screens. getPageList(type) goes from
 * presenter to model as an Observable of StartBean and back to the view through returnStartBean.
 */
package com.fenlerix.monotroch.ui.login.start;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.StartBean;

import rx.Observable;

public interface StartContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPageList(int type);
    }

    interface View extends BaseView {
        void returnStartBean(StartBean bean);
    }

    interface Model extends BaseModel {
        Observable<StartBean> getPageList(int type);
    }
}
