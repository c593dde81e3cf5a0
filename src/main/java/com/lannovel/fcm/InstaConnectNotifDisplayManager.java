/*
 * Decides whether an instaconnect push is shown, and reads its title and text from the
 * notificationTitle and notificationText fields.
 */
package com.lannovel.fcm;

public class InstaConnectNotifDisplayManager extends BaseNotificationDisplayManager
{

    @Override
    public final boolean shouldShow()
    {
        boolean shouldShow = true;
        String category = notificationContext.data.get("action");
        // A missing action counts as showable. InstaConnectPreNotificationTaskManager applies the
        // same test and broadcasts instead for every other category.
        if ( !(category == null || category.equalsIgnoreCase("DAILY_NOTIFICATION") ||
                category.equalsIgnoreCase("QUOTE_NOTIFICATION") ||
                category.equalsIgnoreCase("RESUME_NOTIFICATION")))
        {
            shouldShow = false;
        }
        return shouldShow;
    }

    @Override
    public final String getText()
    {
        return notificationContext.data.get("notificationText");
    }

    @Override
    public final String getTitle()
    {
        return notificationContext.data.get("notificationTitle");
    }
}
