/*
 * Per-type role: configureIntent sets the intent action and getType returns the numeric type.
 */
package com.lannovel.fcm;

import android.content.Intent;

/**
 * Separate the actions.
 *
 */
public interface NotificationActionManager {
    void setContext(NotificationContext context);
    void configureIntent(Intent intent);
    int getType();
}
