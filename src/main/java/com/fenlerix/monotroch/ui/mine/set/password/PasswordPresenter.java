/*
 * Runs the password change for the view. It subscribes to the model's Observable, registers the
 * subscription with mRxManage and forwards the outcome. onStart asks the view to show loading
 * before the request; a reply goes to returnChangePass, and a failure message goes to
 * showErrorTip.
 */
package com.fenlerix.monotroch.ui.mine.set.password;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.baserx.RxSubscriber;
import com.fenlerix.monotroch.bean.CommonBean;

import java.util.Map;

public class PasswordPresenter extends PasswordContract.Presenter {
  @Override
  public void changePass(Map<String, Object> map) {
    mRxManage.add(mModel.changePass(map).subscribe(new RxSubscriber<CommonBean>(mContext, true) {
      @Override
      public void onStart() {
        super.onStart();
        mView.showLoading(mContext.getString(R.string.loading));
      }

      @Override
      protected void _onNext(CommonBean commonBean) {
        mView.returnChangePass(commonBean);
        mView.stopLoading();
      }

      @Override
      protected void _onError(String message) {
        mView.showErrorTip(message);
      }
    }));
  }
}
