package com.fenlerix.monotroch.mediaprojection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.app.MonApplication;

/**
 * Builds notifications on the app's "system" channel.
 */
public class NotificationHelper {

    private static final String CHANNEL_SYSTEM = "system";
    private static NotificationHelper instance;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * A builder with the app icon on the system channel, which is created on first use.
     */
    public NotificationCompat.Builder createSystem() {
        Context context = MonApplication.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_SYSTEM,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_SYSTEM)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setWhen(System.currentTimeMillis());
    }
}
