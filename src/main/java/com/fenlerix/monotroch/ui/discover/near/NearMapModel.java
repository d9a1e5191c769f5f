/*
 * Supplies the nearby-riders page. It calls the getRidersList endpoint of Api.getDefault(1) with
 * the caller's arguments and returns the resulting stream after composing RxSchedulers.io_main().
 */
package com.fenlerix.monotroch.ui.discover.near;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CarCoolBean;

import rx.Observable;
import rx.functions.Func1;

public class NearMapModel implements NearMapContract.Model {
    @Override
    public Observable<CarCoolBean> getRidersList(double distance, double longitude, double dimension, String region, int current, int size) {
        return Api.getDefault(1)
                .getRidersList(distance,longitude,dimension,region,current,size)
                .map(new Func1<CarCoolBean, CarCoolBean>() {
                    @Override
                    public CarCoolBean call(CarCoolBean data) {
                        // The map returns each item unchanged, so subscribers get the API's
                        // CarCoolBean as is.
                        return data;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
