/*
 * Reads a normal notification's title and text from notif_title and notif_text1. A missing key
 * gives null.
 */
package com.lannovel.fcm;

public class NormalNotificationDisplayManager extends BaseNotificationDisplayManager
{
    @Override
    public final String getText()
    {
        return notificationContext.data.get("notif_text1");
    }

    @Override
    public final String getTitle()
    {
        return notificationContext.data.get("notif_title");
    }
}
