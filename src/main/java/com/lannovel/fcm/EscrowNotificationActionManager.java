/*
 * Binds escrow notifications to type 1010 and sets the intent action that NotificationsHelper maps
 * from that type. The context passed in is ignored.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class EscrowNotificationActionManager implements NotificationActionManager {

    @Override
    public final void setContext(NotificationContext notificationContext) {

    }

    @Override
    public final void configureIntent(Intent intent) {
        intent.setAction(NotificationsHelper.actionForType(1010));
    }

    /**
     * Keep this value equal to the type passed to actionForType in configureIntent.
     */
    @Override
    public final int getType() {
        return 1010;
    }
}
