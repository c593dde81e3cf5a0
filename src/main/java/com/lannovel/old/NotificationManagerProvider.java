package com.lannovel.old;

import android.app.NotificationManager;
import android.content.Context;

/** The system's notification manager. */
public class NotificationManagerProvider {

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
