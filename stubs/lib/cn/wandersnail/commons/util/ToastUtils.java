// Stand-in for cn.wandersnail commons (not served by any reachable registry): only the members this app calls.
package cn.wandersnail.commons.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts shown with the application context, posted to the main thread when called from
 * another one.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(int resId) {
        Application app = application();
        if (app != null) {
            show(app.getString(resId));
        }
    }

    private static void show(final CharSequence text) {
        final Application app = application();
        if (app == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * The library is never handed a context, so it asks the framework for the running
     * application.
     */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
