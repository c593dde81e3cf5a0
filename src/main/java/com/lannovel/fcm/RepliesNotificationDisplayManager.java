/*
 * Supplies reply notification text from the payload, with notifBarLine1 as the title and
 * notifBarLine2 as the body.
 */
package com.lannovel.fcm;

public class RepliesNotificationDisplayManager extends BaseNotificationDisplayManager {
    @Override
    public String getText() {
        return notificationContext.data.get("notifBarLine2");
    }

    @Override
    public String getTitle() {
        return notificationContext.data.get("notifBarLine1");
    }
}
