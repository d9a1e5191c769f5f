package com.fenlerix.monotroch.ui.mine.personal;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Links the profile editor, its presenter and the model that uploads the picture and saves the
 * profile.
 */
public interface PersonalContract {

    interface Model extends BaseModel {
        Observable<CommonBean> changeUserinfo(Map<String, Object> map);

        Observable<UploadBean> upLoadImage(MultipartBody.Part file);
    }

    interface View extends BaseView {
        void returnChangeUser(CommonBean bean);

        void returnUploadImage(UploadBean bean);
    }

    abstract class Presenter extends BasePresenter<PersonalContract.View, PersonalContract.Model> {
        public abstract void changeUserinfo(Map<String, Object> map);

        public abstract void upLoadImage(MultipartBody.Part file);
    }
}
