/*
 * Tags upgrade notifications: configureIntent sets the intent action that NotificationsHelper
 * gives for type 3, the type that getType reports; setContext does nothing.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class UpgradeNotificationActionManager implements NotificationActionManager {

    @Override
    public void configureIntent(Intent intent) {
        String generalAction = NotificationsHelper.actionForType(3);
        intent.setAction(generalAction);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void setContext(NotificationContext context) {
        // no op
    }
}
