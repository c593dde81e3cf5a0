/*
 * Supplies a generic popup notification's title and text from the notif_title and notif_text1
 * payload fields.
 */
package com.lannovel.fcm;

public class GenericPopNotifDisplayManager extends BaseNotificationDisplayManager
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
