/*
 * Clears earlier notifications before a reply is shown: execute clears type 1 every time, and also
 * type 4 when the payload has a non-empty isFreeAd value; setContext must run before execute.
 */
package com.lannovel.fcm;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.NotificationUtils;

public class RepliesPreNotificationTaskManager implements PreNotificationTaskManager {
    public NotificationContext notificationContext;

    @Override
    public void setContext(NotificationContext context) {
        notificationContext = context;
    }

    @Override
    public void execute() {
        NotificationUtils.clearNotificationsOfType(LannovelApplication.context, 1);
        if (!TextUtils.isEmpty(notificationContext.data.get("isFreeAd")))
            NotificationUtils.clearNotificationsOfType(LannovelApplication.context, 4);
    }
}
