/*
 * Per-type analytics role. It receives the context through setContext and does its work in track.
 */
package com.lannovel.fcm;

public interface NotificationAnalyticsHelper {
    void setContext(NotificationContext context);
    void track();
}
