package com.lannovel.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * Writes to the pulled notifications (DataProvider.NOTIFICATION_URI) off the main thread, e.g.
 * marking them read; the list's loader sees the change through the provider's notification.
 */
public class NotificationQueryHandler extends AsyncQueryHandler
{
    public NotificationQueryHandler(ContentResolver resolver)
    {
        super(resolver);
    }
}
