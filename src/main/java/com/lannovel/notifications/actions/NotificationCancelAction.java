/*
 * Cancels a shown notification by id, returns the id to the app's id provider, then runs an
 * optional follow-up action.
 */
package com.lannovel.notifications.actions;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationCancelAction implements Action {
    public Action followUp;
    public int notificationId;

    @Override
    public final void execute(Context context) {
        // A negative id skips everything, including the follow-up.
        if (notificationId < 0) {
            return;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        com.lannovel.notifications.NotificationManager.getInstance().idProvider.release(notificationId);
        if (followUp != null) {
            followUp.execute(context);
        }
    }
}
