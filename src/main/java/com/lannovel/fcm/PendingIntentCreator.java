/*
 * Per-type builder of a notification's Intent and PendingIntent. It reads the context given to
 * setContext.
 */
package com.lannovel.fcm;

import android.app.PendingIntent;
import android.content.Intent;

public interface PendingIntentCreator
{
    void setContext(NotificationContext context);
    PendingIntent createPendingIntent();
    Intent createIntent();
}
