package com.fenlerix.monotroch.mediaprojection.interfaces;

import android.app.Notification;

/**
 * Gives the notification the recording service shows while it runs in the foreground.
 */
public interface MediaProjectionNotificationEngine {

    Notification getNotification();
}
