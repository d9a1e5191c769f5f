package com.fenlerix.monotroch.ui.powderCircle.publish;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Every request goes through the same Api.getDefault(1) instance and ends with the same io_main
 * transformer.
 */
public class PublishModel implements PublishContract.Model {

    @Override
    public Observable<MainPowderCirleBean> getArticlePage() {
        return Api.getDefault(1)
                .getArticlePage()
                .map(new Func1<MainPowderCirleBean, MainPowderCirleBean>() {
                    @Override
                    public MainPowderCirleBean call(MainPowderCirleBean mainPowderCirleBean) {
                        return mainPowderCirleBean;
                    }
                })
                .compose(RxSchedulers.<MainPowderCirleBean>io_main());
    }

    @Override
    public Observable<CommonBean> publishArticle(Map<String, Object> maps) {
        return Api.getDefault(1)
                .publishArticle(maps)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.<CommonBean>io_main());
    }

    @Override
    public Observable<UploadBean> upLoadImage(MultipartBody.Part file) {
        return Api.getDefault(1)
                .upLoadImage(file)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean uploadBean) {
                        return uploadBean;
                    }
                })
                .compose(RxSchedulers.<UploadBean>io_main());
    }

}
