/*
 * Captures the type List<ActionModel> so that parseActions can have Gson build a list of actions.
 */
package com.lannovel.notifications;

import com.google.common.reflect.TypeToken;
import com.lannovel.models.notifications.ActionModel;

import java.util.List;

class NotificationUtils$1 extends TypeToken<List<ActionModel>> {
    public NotificationUtils$1() {}
}
