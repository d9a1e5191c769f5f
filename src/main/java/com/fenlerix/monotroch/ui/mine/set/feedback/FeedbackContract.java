/*
 * Declares the three roles of the feedback screen. The model returns Observables for the image
 * upload and for the feedback post, the view receives each response, and the presenter base is
 * tied to both through BasePresenter.
 */
package com.fenlerix.monotroch.ui.mine.set.feedback;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface FeedbackContract {
    interface Model extends BaseModel {

        Observable<UploadBean> upLoadImage(MultipartBody.Part file);

        Observable<CommonBean> feedback (Map<String, Object> map);
    }

    interface View extends BaseView {

        /**
         * Called once per upload response; FeedbackActivity uses it to start the next upload or
         * the feedback post.
         */
        void returnUploadImage(UploadBean uploadBean);
        void returnFeedback(CommonBean commonBean);
    }

    abstract class Presenter extends BasePresenter<FeedbackContract.View, FeedbackContract.Model> {

        public abstract void upLoadImage(MultipartBody.Part file);
        public abstract void  feedback(Map<String, Object> map);
    }
}
