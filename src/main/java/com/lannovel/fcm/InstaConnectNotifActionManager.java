/*
 * Gives every instaconnect notification the fixed type 1011 and its matching action. setContext
 * ignores the context because neither method reads it.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class InstaConnectNotifActionManager implements NotificationActionManager
{
    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void configureIntent(Intent intent)
    {
        intent.setAction(NotificationsHelper.actionForType(1011));
    }

    @Override
    public final int getType()
    {
        return 1011;
    }
}
