package com.fenlerix.monotroch.base.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application instance for code that has no context of its own.
 */
public class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
