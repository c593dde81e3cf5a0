/*
 * Gives myadsexpired notifications the fixed type 1008 and its action from NotificationsHelper.
 * The context is not needed.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class MyExpiredAdsNotifActionManager implements NotificationActionManager
{

    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void configureIntent(Intent intent)
    {
        intent.setAction(NotificationsHelper.actionForType(1008));
    }

    @Override
    public final int getType()
    {
        return 1008;
    }
}
