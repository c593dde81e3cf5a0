/*
 * Returns null from both creator methods and ignores the context. Used for conf_setting, upgrade
 * and unlisted types.
 */
package com.lannovel.fcm;

import android.app.PendingIntent;
import android.content.Intent;

public class NoOpPendingIntentCreator implements PendingIntentCreator
{

    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final PendingIntent createPendingIntent()
    {
        return null;
    }

    @Override
    public final Intent createIntent()
    {
        return null;
    }
}
