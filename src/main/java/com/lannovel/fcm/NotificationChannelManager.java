/*
 * An empty interface that declares no methods.
 */
package com.lannovel.fcm;

public interface NotificationChannelManager {
}
