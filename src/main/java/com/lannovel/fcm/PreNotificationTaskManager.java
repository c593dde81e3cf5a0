package com.lannovel.fcm;

/**
 * Responsible for doing any other tasks other than showing the notification.
 */
public interface PreNotificationTaskManager
{
    void setContext(NotificationContext context);
    /**
     * Runs before display. Implementations here may save state, schedule alarms or broadcast
     * instead.
     */
    void execute();
}
