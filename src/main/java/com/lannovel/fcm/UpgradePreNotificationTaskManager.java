/*
 * Before an upgrade notification is shown, stores the payload's popupTxt under the key popupTxt if
 * the payload version differs from the running app version and the text is not empty.
 */
package com.lannovel.fcm;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;

public class UpgradePreNotificationTaskManager implements PreNotificationTaskManager {

    public NotificationContext notificationContext;

    @Override
    public void setContext(NotificationContext context) {
        notificationContext = context;
    }

    @Override
    public void execute() {
        float version = LannovelApplication.appVersion;
        try {
            // If version is missing or not a number, parseFloat throws, version keeps the app's
            // own value and nothing is stored; for example, 2.5 against 2.4 stores the text, and
            // so would an older version.
            version = Float.parseFloat(notificationContext.data.get("version"));
        } catch (Exception ignored) {
        }
        if (version != LannovelApplication.appVersion) {
            String popupTxt = notificationContext.data.get("popupTxt");
            if (!TextUtils.isEmpty(popupTxt)) {
                KeyValue.insertKeyValue(LannovelApplication.context, "popupTxt", popupTxt);
            }
        }
    }
}
