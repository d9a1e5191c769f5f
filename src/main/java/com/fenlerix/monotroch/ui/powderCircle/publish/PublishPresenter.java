package com.fenlerix.monotroch.ui.powderCircle.publish;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Presenter for the publish screen. Each subscription is added to mRxManage, so it is held with
 * the presenter's other subscriptions.
 */
public class PublishPresenter extends PublishContract.Presenter {

    @Override
    public void getArticlePage(boolean isShow) {
        mRxManage.add(mModel.getArticlePage()
                .subscribe(new RxSubscriber<MainPowderCirleBean>(mContext, isShow) {
                    @Override
                    public void onStart() {
                        // super.onStart runs first, so the base subscriber's own start handling
                        // happens before the loading text is set.
                        super.onStart();
                        // showLoading is called whatever isShow is, so the view gets the loading
                        // message even when isShow is false.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(MainPowderCirleBean mainPowderCirleBean) {
                        mView.returnMainPowderCirleBean(mainPowderCirleBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reach this point as a message string from RxSubscriber, and the
                        // view only displays it.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void publishArticle(Map<String, Object> maps) {
        mRxManage.add(mModel.publishArticle(maps)
                .subscribe(new RxSubscriber<CommonBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CommonBean commonBean) {
                        mView.returnPublishArticle(commonBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void upLoadImage(MultipartBody.Part file) {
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
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

}
