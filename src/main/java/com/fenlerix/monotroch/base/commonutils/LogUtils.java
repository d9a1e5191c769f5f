package com.fenlerix.monotroch.base.commonutils;

import android.util.Log;

/**
 * Error-level logging that can be switched off as a whole.
 */
public class LogUtils {
    private static final String TAG = "monotroch";
    private static boolean debug = false;

    public static void logInit(boolean isDebug) {
        debug = isDebug;
    }

    public static void loge(String message) {
        if (debug) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
