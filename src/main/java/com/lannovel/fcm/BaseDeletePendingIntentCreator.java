package com.lannovel.fcm;

import android.app.PendingIntent;

import com.lannovel.LannovelApplication;
import com.lannovel.notifications.NotificationsHelper;

/**
 * The intent fired when the user swipes a push away: the wrapper service hands the notification's
 * id back to the id provider. The factory sets context directly.
 */
public class BaseDeletePendingIntentCreator
{
    public NotificationContext context;

    public PendingIntent createPendingIntent()
    {
        return NotificationsHelper.createWrapperIntent(context.flags, context.flags + 3, LannovelApplication.context, null);
    }
}
