/*
 * Reads the title and text for myads and myadsexpired pushes from the notif_title and notif_text1
 * fields.
 */
package com.lannovel.fcm;

public class MyAdsNotificationDisplayManager extends BaseNotificationDisplayManager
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
