package com.lannovel.fcm;

/**
 * Used for normal only; reads notif_text1 and notif_title.
 */
public class NormalNotificationDisplayManager extends BaseNotificationDisplayManager
{
    @Override
    public final String getText()
    {
        return (String) notificationContext.data.get("notif_text1");
    }

    @Override
    public final String getTitle()
    {
        return (String) notificationContext.data.get("notif_title");
    }
}
