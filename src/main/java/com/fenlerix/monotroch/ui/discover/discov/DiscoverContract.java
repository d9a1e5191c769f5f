/*
 * Declares the three roles of the discover screen as nested types. Model turns each request into
 * an rx Observable of a server bean: nearby riders, a typed ranked list, articles, a location
 * upload and a follow toggle. Presenter mirrors each Model request with a void method of the same
 * parameters. View receives each result through a return callback. BasePresenter ties one View to
 * one Model.
 */
package com.fenlerix.monotroch.ui.discover.discov;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.ArticleBean;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;

public interface DiscoverContract {
    //    获取车友列表,获取车主列表
    interface Model extends BaseModel {
        /**
         * maxDistance, the coordinates and address describe the search area; page and size select
         * one page of results.
         */
        Observable<CarCoolBean> getRidersList(double maxDistance, double latitude, double longitude, String address, int page, int size);

        /**
         * type is passed as a string; the fragment sends "1".
         */
        Observable<CarCoolBean> getRankList(String type, int page, int size);

        Observable<ArticleBean> getConsultList(int page, int size);

        /**
         * The map carries the request fields; the fragment fills latitude, longitude and address.
         */
        Observable<CommonBean> setLocation(Map<String, Object> map);

        /**
         * The fragment sends only a userId entry and toggles the follow state locally before
         * calling.
         */
        Observable<CommonBean> focusCancel(Map<String, Object> map);

    }

    interface View extends BaseView {
        void returnDiscover(CarCoolBean carBean);

        void returnConsult(ArticleBean holderBean);

        void returnRidersList(CarCoolBean carBean);

        void returnFocusBean(CommonBean commonBean);

        void returnLocation(CommonBean commonBean);
    }

    /**
     * Implementations must be bound with setVM before any of these methods run, since they report
     * back through the View.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRidersList(double maxDistance, double latitude, double longitude, String address, int page, int size);

        public abstract void getRankList(String type, int page, int size);

        public abstract void getConsultList(int page, int size);

        public abstract void setLocation(Map<String, Object> map);

        public abstract void focusCancel(Map<String, Object> map);
    }
}
