/*
 * Runs the model's two requests and routes their outcomes to the view: responses go to
 * returnUploadImage or returnFeedback, and failure messages go to showErrorTip. Every subscription
 * is added to mRxManage. Before each request starts, showLoading is called with the loading
 * string, and FeedbackActivity's showLoading does nothing with it.
 */
package com.fenlerix.monotroch.ui.mine.set.feedback;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    @Override
    public void upLoadImage(MultipartBody.Part file) {
        // Called once per image. The activity sends the next image only after this response
        // arrives, so the uploads of one submit run one after another.
        mRxManage.add(mModel.upLoadImage(file)
                .subscribe(new RxSubscriber<UploadBean>(mContext,true) {
                               @Override
                               public void onStart() {
                                   super.onStart();
                                   mView.showLoading(mContext.getString(R.string.loading));
                               }

                               @Override
                               protected void _onNext(UploadBean uploadBean) {
                                   mView.returnUploadImage(uploadBean);
                               }

                               @Override
                               protected void _onError(String message) {
                                   // Errors go to showErrorTip, which FeedbackActivity shows as
                                   // a toast. returnUploadImage is not called, so the upload
                                   // chain stops.
                                   mView.showErrorTip(message);
                               }
                           }
                ));
    }

    @Override
    public void feedback(Map<String, Object> map) {
        // In the shown code this is reached only after the last image upload succeeded, with a map
        // that carries contentInfo, feedbackImgList and feedbackType.
        mRxManage.add(mModel.feedback(map)
                .subscribe(new RxSubscriber<CommonBean>(mContext,true) {
                               @Override
                               public void onStart() {
                                   super.onStart();
                                   mView.showLoading(mContext.getString(R.string.loading));
                               }

                               @Override
                               protected void _onNext(CommonBean commonBean) {
                                   mView.returnFeedback(commonBean);
                               }

                               @Override
                               protected void _onError(String message) {
                                   // After a failed post the activity shows the message and stays
                                   // open, so the user can tap submit again, which uploads every
                                   // image again.
                                   mView.showErrorTip(message);
                               }
                           }
                ));
    }
}
