/*
 * A contract for handing out notification ids and taking them back after use.
 */
package com.lannovel.notifications;

public interface NotificationIdProvider {

    int nextId();

    void release(int notificationId);
}
