package compat;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The notification channel of the chat head service ("my_service_Q_Chat") and the foreground
 * start of that service from API 26.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper
{
    public static final String CHAT_SERVICE_CHANNEL_ID = "my_service_Q_Chat";

    public static NotificationChannel createChannel()
    {
        return new NotificationChannel(CHAT_SERVICE_CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The running service's notification needs no light, sound or vibration.
     */
    public static void prepareChannel(NotificationChannel channel)
    {
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
    }

    public static void configureChannel(NotificationChannel channel)
    {
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
    }

    public static void startForegroundService(Context context, Intent serviceIntent)
    {
        ContextCompat.startForegroundService(context, serviceIntent);
    }
}
