/*
 * Runs an escrow NetworkCall sync as the pre-notification task. The context passed in is ignored.
 */
package com.lannovel.fcm;

import com.lannovel.escrow.selltoquikr.NetworkCall;

public class EscrowPreNotificationTaskManager implements PreNotificationTaskManager {

    @Override
    public final void setContext(NotificationContext notificationContext) {

    }

    @Override
    public final void execute() {
        NetworkCall.sync();
    }
}
