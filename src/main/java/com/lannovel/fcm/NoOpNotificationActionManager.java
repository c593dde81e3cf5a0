/*
 * Returns type 0 and leaves the intent untouched. NotificationFactory uses it only for
 * conf_setting.
 */
package com.lannovel.fcm;

import android.content.Intent;

public class NoOpNotificationActionManager implements NotificationActionManager {

    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void configureIntent(Intent intent)
    {

    }

    @Override
    public final int getType()
    {
        return 0;
    }
}
