/*
 * Reads the notification body from the push's "content" field and the title from its "tlt" field.
 */
package com.lannovel.fcm;

public class EscrowNotificationDisplayManager extends BaseNotificationDisplayManager {

    @Override
    public final String getText() {
        return notificationContext.data.get("content");
    }

    @Override
    public final String getTitle() {
        return notificationContext.data.get("tlt");
    }

}
