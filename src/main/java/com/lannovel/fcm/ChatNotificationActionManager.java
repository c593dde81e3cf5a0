package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

/**
 * Type 1003, the chat notification.
 */
public class ChatNotificationActionManager implements NotificationActionManager
{
    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void configureIntent(Intent intent)
    {
        intent.setAction(NotificationsHelper.actionForType(getType()));
    }

    @Override
    public final int getType()
    {
        return 1003;
    }
}
