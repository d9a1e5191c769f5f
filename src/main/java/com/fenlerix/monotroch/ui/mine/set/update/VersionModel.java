/*
 * Builds the two requests for the version screen from the client returned by Api.getDefault(1).
 * RxSchedulers.io_main() is applied to both before the presenter subscribes to them.
 */
package com.fenlerix.monotroch.ui.mine.set.update;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.UpdateListBean;
import com.fenlerix.monotroch.bean.VersionTypeBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class VersionModel implements VersionContract.Model {
    @Override
    public Observable<VersionTypeBean> getVersionType(int page, int pageSize) {
        return Api.getDefault(1)
                .getVersionType(page, pageSize)
                .map(new Func1<VersionTypeBean, VersionTypeBean>() {
                    @Override
                    public VersionTypeBean call(VersionTypeBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<UpdateListBean> Version(Map<String, Object> parMap) {
        // parMap is passed through as given; FirmListActivity fills it with a single
        // firmwareTypeCode entry.
        return Api.getDefault(1)
                .version(parMap)
                .map(new Func1<UpdateListBean, UpdateListBean>() {
                    @Override
                    public UpdateListBean call(UpdateListBean commonBean) {
                        return commonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }


}
