/*
 * Logs one analytics event for an escrow push, but only when the push is flagged to show in-app.
 * The message type picks the event label.
 */
package com.lannovel.fcm;

import com.lannovel.old.utils.GATracker;

import java.util.Map;

public class EscrowNotifAnalyticsHelper implements NotificationAnalyticsHelper {

    public NotificationContext notificationContext;

    @Override
    public final void setContext(NotificationContext notificationContext) {
        this.notificationContext = notificationContext;
    }

    @Override
    public final void track() {
        Map data = notificationContext.data;
        // Any value other than "true" (compared ignoring case), including a missing one, leaves
        // isTemplate false, and then no event is sent for any message type.
        boolean isTemplate = "true".equalsIgnoreCase((String) data.get("show_in_app_notification"));

        // Type "1" logs _acceptorcounter. Types "2" and "3" both log _makepayment. Any other type
        // logs nothing.
        if (((String) data.get("messageType")).equals("1")) {

            if (isTemplate) {
                GATracker.trackEvent("lannovel", "lannovel_doorstep_notification", "_acceptorcounter");
            }

        } else if ( ((String) data.get("messageType")).equals("2")) {

            if (isTemplate) {
                GATracker.trackEvent("lannovel", "lannovel_doorstep_notification", "_makepayment");
            }
        } else if ( ((String) data.get("messageType")).equals("3")) {

            if (isTemplate) {
                GATracker.trackEvent("lannovel", "lannovel_doorstep_notification", "_makepayment");
            }
        }
    }

}
