package com.fenlerix.monotroch.base.commonutils;

import android.widget.Toast;

import com.fenlerix.monotroch.base.baseapp.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUitl {

    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int strResId) {
        Toast.makeText(BaseApplication.getAppContext(), strResId, Toast.LENGTH_SHORT).show();
    }
}
