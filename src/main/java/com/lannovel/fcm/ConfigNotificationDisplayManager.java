/*
 * Uses every display behavior of BaseNotificationDisplayManager unchanged, overriding nothing.
 */
package com.lannovel.fcm;

public class ConfigNotificationDisplayManager extends BaseNotificationDisplayManager {
}
