/*
 * Sends the password change map through Api.getDefault(1) and returns the reply as an Observable.
 * The map step passes each reply through unchanged, and RxSchedulers.io_main() is applied before
 * the Observable is returned.
 */
package com.fenlerix.monotroch.ui.mine.set.password;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class PasswordModel implements PasswordContract.Model {
  @Override
  public Observable<CommonBean> changePass(Map<String, Object> map) {
    return Api.getDefault(1).changePass(map)
            .map(new Func1<CommonBean, CommonBean>() {
              @Override
              public CommonBean call(CommonBean commonBean) {
                return commonBean;
              }
            }).compose(RxSchedulers.io_main());
  }
}
