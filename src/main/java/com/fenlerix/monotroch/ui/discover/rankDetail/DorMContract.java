/*
 * Declares the model, view and presenter roles for the ranking lists. Each of the three requests
 * takes a page number and a page size. The view has one matching callback per request kind, and
 * DorMFragment implements all three.
 */
package com.fenlerix.monotroch.ui.discover.rankDetail;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CarCoolBean;

import rx.Observable;

public interface DorMContract {

    interface Model extends BaseModel {
        /**
         * DorMFragment passes challengeType as "1" to "4" and articleType as "1" or "2"; both are
         * sent as strings.
         */
        Observable<CarCoolBean> getRankList(String challengeType, int current, int size);

        //帖子排行、点赞排行
        Observable<CarCoolBean> getArticleList(String articleType,int current, int size);

        Observable<CarCoolBean> getLevenList(int current, int size);
    }

    interface View extends BaseView {
        void returnDiscover(CarCoolBean carCoolBean);
        void returnArticle(CarCoolBean carCoolBean);
        void returnLeven(CarCoolBean carCoolBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRankList(String challengeType,int current, int size);
        public abstract void getArticleList(String articleType,int current, int size);
        public abstract void getLevenList(int current, int size);
    }
}
