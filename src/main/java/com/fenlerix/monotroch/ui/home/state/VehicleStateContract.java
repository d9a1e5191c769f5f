/*
 * Declares the three roles of the vehicle state screen. The activity calls the Presenter, the
 * Presenter asks the Model for rx Observables, and results go back through the View callbacks, one
 * callback per request.
 */
package com.fenlerix.monotroch.ui.home.state;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.RecordListBean;

import java.util.Map;

import rx.Observable;

public interface VehicleStateContract {

    /**
     * P层
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //该处添加P层方法，供调用

        public abstract void information(Map<String, Object> map);

        /**
         * Takes no arguments; its result is delivered to View.returnRecordList.
         */
        public abstract void recordList();
    }

    /**
     * V层
     */
    interface View extends BaseView {
        //该处添加V层方法，供实现
        void returnInformation(CommonBean data);

        void returnRecordList(RecordListBean data);
    }

    /**
     * M层
     */
    interface Model extends BaseModel {
        //该处添加M层方法，供实现

        Observable<CommonBean> information(Map<String, Object> weatherMap);

        /**
         * Returns an Observable, so the request is described here and only started when the
         * presenter subscribes.
         */
        Observable<RecordListBean> recordList();
    }
}
