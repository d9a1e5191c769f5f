/*
 * Defines the three roles of the firmware version screen. The Model returns Observables for the
 * type list and for the update list filtered by a parameter map. The Presenter exposes the
 * matching request methods, and the View receives each result through a return callback.
 */
package com.fenlerix.monotroch.ui.mine.set.update;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.UpdateListBean;
import com.fenlerix.monotroch.bean.VersionTypeBean;

import java.util.Map;

import rx.Observable;

public interface VersionContract {

    interface Model extends BaseModel {
        Observable<VersionTypeBean> getVersionType(int page, int pageSize);

        Observable<UpdateListBean> Version(Map<String, Object> parMap);
    }

    interface View extends BaseView {
        void returnVersionType(VersionTypeBean list);

        void returnVersion(UpdateListBean commonBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVersionType(int page, int pageSize);

        public abstract void Version(Map<String, Object> parMap);
    }
}
