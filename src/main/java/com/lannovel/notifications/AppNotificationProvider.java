package com.lannovel.notifications;

/**
 * This is App level notification provider. In this implementation, every notification in the app
 * shares the same id, unlike the stack provider.
 */
public class AppNotificationProvider implements NotificationIdProvider {

    /**
     * Always returns 500, so each new notification replaces the one before it. release has nothing
     * to free.
     */
    @Override
    public final int nextId() {
        return 500;
    }

    @Override
    public final void release(int notificationId) {

    }
}
