/*
 * Tags reply notifications: configureIntent sets the intent action that NotificationsHelper gives
 * for type 1000, the same type that getType reports, and setContext ignores the context it is
 * given.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class RepliesNotifActionManager implements NotificationActionManager {
    @Override
    public void configureIntent(Intent intent) {
        String repliesAction = NotificationsHelper.actionForType(1000);
        intent.setAction(repliesAction);
    }

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    public void setContext(NotificationContext context) {

    }
}
