/*
 * Chooses the generic popup's notification type from the pid field. configureIntent sets the
 * action for that same type, so the action and getType always agree.
 */
package com.lannovel.fcm;

import android.content.Intent;

import com.lannovel.notifications.NotificationsHelper;

public class GenericPopupNotificationActionManager implements NotificationActionManager {
    public NotificationContext context;
    @Override
    public final void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    public final void configureIntent(Intent intent) {
        intent.setAction(NotificationsHelper.actionForType(getType()));

    }

    @Override
    public final int getType()
    {
        int type;
        String pid = context.data.get("pid");
        // A pid of "1017", in any letter case, gives 1004. Any other pid, or no pid at all, gives
        // 1002.
        if ((pid != null) && pid.equalsIgnoreCase("1017"))
        {
            type = 1004;
        }
        else
        {
            type = 1002;
        }
        return type;
    }
}
