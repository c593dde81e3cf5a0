package com.lannovel.old;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's default notification channel ("Lannovel_default"), which its notifications post to. */
public class NotificationChannelProvider {

    public static final String DEFAULT_CHANNEL_ID = "Lannovel_default";

    public static NotificationChannel createChannel() {
        return new NotificationChannel(DEFAULT_CHANNEL_ID, "Lannovel", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
