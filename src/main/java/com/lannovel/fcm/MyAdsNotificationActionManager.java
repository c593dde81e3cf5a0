/*
 * Gives myads notifications the fixed type 1007 and the intent action NotificationsHelper returns
 * for it. The context is ignored.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class MyAdsNotificationActionManager implements NotificationActionManager
{
    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void configureIntent(Intent intent)
    {
        intent.setAction(NotificationsHelper.actionForType(1007));
    }

    @Override
    public final int getType()
    {
        return 1007;
    }
}
