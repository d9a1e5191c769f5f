/*
 * Ties the settings screen together in three parts: the model returns the version check as an
 * Observable, the presenter starts it, and the view receives the resulting UpdateBean.
 */
package com.fenlerix.monotroch.ui.mine.set.set;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.UpdateBean;

import rx.Observable;

public interface SetContract {
    interface Model extends BaseModel {
        Observable<UpdateBean> getVersion(int type, int share);
    }

    interface View extends BaseView {
        void returnUpdateBean(UpdateBean updateBean);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVersion(int type, int share);
    }
}
