package com.fenlerix.monotroch.base.base;

import android.content.Context;

import com.fenlerix.monotroch.base.baserx.RxManager;

/**
 * Holds the view and model of one screen. BaseActivity and BaseFragment set mContext and the
 * screen calls setVM from initPresenter.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    /**
     * Unsubscribes every request still running, so no callback reaches a destroyed screen.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
