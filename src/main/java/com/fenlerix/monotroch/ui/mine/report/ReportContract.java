/*
 * Groups the report feature's three roles. The Model turns a request map into an Observable of
 * CommonBean, the Presenter's report subscribes to it, and the View receives the bean in
 * returnReport.
 */
package com.fenlerix.monotroch.ui.mine.report;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;

public interface ReportContract {
    interface Model extends BaseModel {
        Observable<CommonBean> report(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnReport(CommonBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void report(Map<String, Object> map);
    }
}
