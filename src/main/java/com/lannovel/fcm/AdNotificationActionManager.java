package com.lannovel.fcm;

import android.content.Intent;
import android.text.TextUtils;

import com.lannovel.notifications.NotificationsHelper;

/**
 * Ad alerts are type 2; an alert that names a social media type (smType other than 0) is the
 * friend activity type 1001.
 */
public class AdNotificationActionManager implements NotificationActionManager
{
    public NotificationContext context;

    @Override
    public final void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    public final void configureIntent(Intent intent)
    {
        intent.setAction(NotificationsHelper.actionForType(getType()));
    }

    @Override
    public final int getType()
    {
        String smType = context.data.get("smType");
        if (!TextUtils.isEmpty(smType) && TextUtils.isDigitsOnly(smType) && Integer.parseInt(smType) != 0)
        {
            return 1001;
        }
        return 2;
    }
}
