package com.fenlerix.monotroch.ui.mine.personal;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Passes each model result to the view. Subscriptions are kept in mRxManage.
 */
public class PersonalPresenter extends PersonalContract.Presenter {
    @Override
    public void changeUserinfo(Map<String, Object> map) {
        mRxManage.add(mModel.changeUserinfo(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        mView.returnChangeUser(commonBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void upLoadImage(MultipartBody.Part file) {
        // PersonalActivity saves the profile from returnUploadImage, so an error here also stops
        // the save.
        mRxManage.add(mModel.upLoadImage(file)
                .subscribe(new RxSubscriber<UploadBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(UploadBean uploadBean) {
                        mView.returnUploadImage(uploadBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
