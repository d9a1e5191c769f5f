/*
 * Declares the model-view-presenter contract for the focus/fans list. The Model returns
 * Observables for the paged list and for focusCancel. The Presenter exposes void methods with the
 * same names. The View receives both results through two returnFocusBean overloads, told apart
 * only by argument type.
 */
package com.fenlerix.monotroch.ui.mine.focus;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.FocusBean;

import java.util.Map;

import rx.Observable;

public interface FocusFansContract {
    interface View extends BaseView {

        void returnFocusBean(FocusBean focusBean);
        void returnFocusBean(CommonBean commonBean);
    }

    interface Model extends BaseModel {

        Observable<FocusBean> getFocusFans(String sourceType, int page, int rows);

        Observable<CommonBean> focusCancel(Map<String,Object> params);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {


        public abstract void getFocusFans(String sourceType, int page, int rows);

        public abstract void focusCancel(Map<String,Object> params);
    }
}
