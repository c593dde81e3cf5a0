/*
 * Wraps another pre-task manager. It runs the wrapped task first, then saves the notification
 * through NotificationsHelper and attaches the returned row id to the context.
 */
package com.lannovel.fcm;

import com.lannovel.LannovelApplication;
import com.lannovel.notifications.NotificationsHelper;

public class InAppPreNotificationTaskManager implements PreNotificationTaskManager
{
    public PreNotificationTaskManager wrappedTaskManager;
    public NotificationContext context;


    @Override
    public final void setContext(NotificationContext context)
    {
        // wrappedTaskManager must already be assigned, otherwise this throws NullPointerException.
        wrappedTaskManager.setContext(context);
        this.context = context;
    }

    @Override
    public final void execute()
    {
        wrappedTaskManager.execute();

        long rowId = NotificationsHelper.saveNotification(LannovelApplication.context, context, true);
        context.putAttachment(rowId, NotificationContext.Keys.NOTIFICATION_ROW_ID);
    }
}
