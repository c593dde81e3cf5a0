package com.lannovel.escrow.utils;

import android.app.Notification;
import android.app.Service;

/**
 * Puts a service in the foreground with its ongoing notification.
 */
public class ForegroundServiceUtil
{
    public static void startForeground(Service service, int id, Notification notification)
    {
        service.startForeground(id, notification);
    }
}
