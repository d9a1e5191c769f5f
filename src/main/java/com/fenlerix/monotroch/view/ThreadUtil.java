/*
 * Static helpers that send a Runnable to the long or short pool from ThreadPoolManager, or to the
 * main thread through a main-Looper Handler.
 */
package com.fenlerix.monotroch.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Description: 切换UI线程
 **/
public class ThreadUtil {
    /**
     * Bound to the main Looper when the class loads, so posted tasks run on the main thread
     * whichever thread posts them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 运行在子线程中
     */
    public static void runOnBackThread(Runnable runnable) {
        ThreadPoolManager.getInstance().createLongThreadPool().execute(runnable);
    }

    /**
     * 运行在短时间的任务线程中
     */
    public static void runOnShortThead(Runnable runnable) {
        ThreadPoolManager.getInstance().createShortThreadPool().execute(runnable);
    }

    /**
     * 判断当前线程是否是ui线程
     */
    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 运行在主线程中
     */
    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the task runs immediately before this returns; from any other thread
        // it is queued and runs later.
        if (isUiThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

}
