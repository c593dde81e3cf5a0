/*
 * Gives the fixed type 1012 and its action. Used for normal, seller_ad_upgrade and every type with
 * no action manager of its own.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class NormalNotificationActionManager implements NotificationActionManager
{

    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void configureIntent(Intent intent)
    {
        intent.setAction(NotificationsHelper.actionForType(1012));
    }

    @Override
    public final int getType()
    {
        return 1012;
    }
}
