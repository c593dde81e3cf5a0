/*
 * Tracks nothing. NotificationFactory uses it for every type except escrow.
 */
package com.lannovel.fcm;

public class NoOpNotificationAnalyticsHelper implements NotificationAnalyticsHelper {
    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void track()
    {

    }
}
