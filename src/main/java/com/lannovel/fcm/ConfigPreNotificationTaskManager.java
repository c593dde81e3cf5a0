/*
 * Runs as a pre-notification task that copies the push data's "key" and "value" fields into the
 * app's key-value store through KeyValue.insertKeyValue.
 */
package com.lannovel.fcm;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;

public class ConfigPreNotificationTaskManager implements PreNotificationTaskManager {

    /**
     * setContext must be called before execute, because execute reads the push data from this
     * field.
     */
    public NotificationContext notificationContext;

    @Override
    public final void setContext(NotificationContext notificationContext) {
        this.notificationContext = notificationContext;
    }

    @Override
    public final void execute() {
        String key = notificationContext.data.get("key");
        String value = notificationContext.data.get("value");

        // A missing or empty key skips the write. When the key is present, the value is stored as
        // is, even if it is null or empty.
        if (!TextUtils.isEmpty(key)) {
            KeyValue.insertKeyValue(LannovelApplication.context, key, value);
        }

    }
}
