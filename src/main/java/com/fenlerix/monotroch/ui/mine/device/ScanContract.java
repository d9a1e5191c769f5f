/*
 * Ties the device-binding screen's MVP roles together. The Model turns a request map into an
 * Observable of CommonBean, the Presenter's bindDevice subscribes to it, and the View receives the
 * reply through returnBindResult.
 */
package com.fenlerix.monotroch.ui.mine.device;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;

public interface ScanContract {
    interface Model extends BaseModel {

        Observable<CommonBean> bindDevice(Map<String, Object> params);
    }

    interface View extends BaseView {

        void returnBindResult(CommonBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void bindDevice(Map<String, Object> params);
    }
}
