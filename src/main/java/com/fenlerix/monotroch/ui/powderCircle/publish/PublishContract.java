package com.fenlerix.monotroch.ui.powderCircle.publish;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * MVP contract for the publish screen. The View gets the results, the Presenter starts the
 * requests and the Model returns them as Observables.
 */
public interface PublishContract {
    interface View extends BaseView {

        /**
         * 文章列表
         */
        void returnMainPowderCirleBean(MainPowderCirleBean mainPowderCirleBean);

        /**
         * 发布文章
         */
        void returnPublishArticle(CommonBean commonBean);

        /**
         * 上传图片
         */
        void returnUploadImage(UploadBean uploadBean);

    }

    abstract class Presenter extends BasePresenter<View, PublishContract.Model> {
        /**
         * isShow is passed on to the subscriber for this request only. Publishing and uploading
         * always pass true.
         */
        public abstract void getArticlePage(boolean isShow);

        public abstract void publishArticle(Map<String, Object> maps);

        /**
         * Takes one multipart part, so each call uploads one image.
         */
        public abstract void upLoadImage(MultipartBody.Part file);

    }

    interface Model extends BaseModel {
        Observable<MainPowderCirleBean> getArticlePage();

        Observable<CommonBean> publishArticle(Map<String, Object> maps);

        Observable<UploadBean> upLoadImage(MultipartBody.Part file);
    }
}
