package com.fenlerix.monotroch.base.base;

/**
 * Callbacks every screen gets from its presenter around a request.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
