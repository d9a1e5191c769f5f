package com.fenlerix.monotroch.ui.mine.personal;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Each call builds the request from Api.getDefault(1) and applies RxSchedulers.io_main().
 */
public class PersonalModel implements PersonalContract.Model {
    @Override
    public Observable<CommonBean> changeUserinfo(Map<String, Object> map) {
        return Api.getDefault(1).changeUserinfo(map)
                .map(new Func1<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean call(CommonBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<UploadBean> upLoadImage(MultipartBody.Part file) {
        return Api.getDefault(1).upLoadImage(file)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean uploadBean) {
                        return uploadBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
