/*
 * Turns a push data map into a NotificationContext with one implementation of each role: pre-task,
 * display, pending-intent creator, analytics and action manager, plus a delete-intent creator. The
 * "t" field picks each role in its own switch. Unknown types fall back to NoOp implementations,
 * except the action manager, which falls back to NormalNotificationActionManager. It also picks
 * the image URL attachment and, when show_in_app_notification is "true", wraps the pre-task in
 * InAppPreNotificationTaskManager. The context is handed to the managers only after every role is
 * assigned. The result is left in the context field.
 */
package com.lannovel.fcm;

import android.text.TextUtils;

import java.util.HashMap;

public class NotificationFactory {
    /**
     * Holds the context from the most recent build call; each call replaces it.
     */
    public NotificationContext context;

    /**
     * data becomes context.data directly, not a copy, so the stack default added below also
     * appears in the caller's map.
     */
    public final void build(HashMap data) {

        NotificationContext context = new NotificationContext();
        context.attachments = new HashMap();

        // A missing stack defaults to "false". A value that is present, even an empty one, is
        // kept.
        if (data.get("stack") == null) {
            data.put("stack", "false");
        }
        context.data = data;
        this.context = context;

        PreNotificationTaskManager notificationPreTaskManager;
        NotificationDisplayManager displayManager;
        PendingIntentCreator pendingIntentCreator;
        NotificationActionManager actionManager;
        NotificationAnalyticsHelper analyticsHelper;

    /*
     * Pick the notification image url
     */

        String showInApp = (String) data.get("show_in_app_notification");
        /* Use the InAppUrl if the curated is on*/
        boolean currated = !TextUtils.isEmpty(showInApp) && showInApp.equalsIgnoreCase("true");

        // For example, show_in_app_notification "TRUE" with an empty in_app_notification_image_url
        // and imgurl "x" attaches "x". A missing or "false" flag always uses imgurl.
        if(currated) {
            String bigPictureUrl = (String) data.get("in_app_notification_image_url");
            if (!TextUtils.isEmpty(bigPictureUrl)) {
                this.context.putAttachment(data.get("in_app_notification_image_url"),
                        NotificationContext.Keys.NOTIFICATION_IMAGE_URL);
            } else {
                // If imgurl is absent too, the attachment is stored as null.
                this.context.putAttachment(data.get("imgurl"),
                        NotificationContext.Keys.NOTIFICATION_IMAGE_URL);
            }


        }else {
            // In non-curated case use the imgUrl
            this.context.putAttachment(data.get("imgurl"),
                    NotificationContext.Keys.NOTIFICATION_IMAGE_URL);
        }

        // A missing "t" makes the first switch throw NullPointerException, because switching on a
        // null String does so. Type matching is case-sensitive.
        final String type = (String) data.get("t");

    /*
     * Get the Pre-Task Manager
     */
        switch (type) {
            case "instaconnect":
                notificationPreTaskManager = new InstaConnectPreNotificationTaskManager();
                break;
            case "escrow":
                notificationPreTaskManager = new EscrowPreNotificationTaskManager();
                break;
            case "upgrade":
                notificationPreTaskManager = new UpgradePreNotificationTaskManager();
                break;
            case "rep":
                notificationPreTaskManager = new RepliesPreNotificationTaskManager();
                break;
            case "chat":
                notificationPreTaskManager = new ChatPreNotificationTaskManager();
                break;
            case "conf_setting":
                notificationPreTaskManager = new ConfigPreNotificationTaskManager();
                break;
            case "ad":
            case "vadnew":
            case "vad":
            case "fad":
            case "pad":
                // The five ad types share one implementation in every switch below.
                notificationPreTaskManager = new AdPreNotificationTaskManager();
                break;
            case "generic_popup":
                notificationPreTaskManager = new GenericPopPreNotifTaskManager();
                break;
            case "myads":
                notificationPreTaskManager = new MyAdsPreNotificationTaskManager();
                break;
            case "myadsexpired":
                // myads and myadsexpired share this task but get different action managers.
                notificationPreTaskManager = new MyAdsPreNotificationTaskManager();
                break;
            // Unlisted types, including normal and seller_ad_upgrade, land here. This task still
            // saves qcash_balance when it is present.
            default:
                notificationPreTaskManager = new NoOpPreNotificationTaskManager();
        }

/*
 *         Wrap with in app capable task manager
 *         If we recieve "true".
 */

        String inAppCapable = (String) data.get("show_in_app_notification");
        // This uses the same key and test as the curated image check, so the in-app image choice
        // and the wrapper always go together. Any pre-task, including the default one, can be
        // wrapped.
        if (!TextUtils.isEmpty(inAppCapable) && inAppCapable.equalsIgnoreCase("true")) {
            InAppPreNotificationTaskManager preNotificationManager = new InAppPreNotificationTaskManager();
            // The wrapped manager is set before setContext runs at the end of build. The wrapper
            // forwards that call to it, and without this assignment the call would throw.
            preNotificationManager.wrappedTaskManager = notificationPreTaskManager;
            notificationPreTaskManager = preNotificationManager;
        }

        // This is assigned after wrapping, so the context holds the outer manager.
        this.context.preTaskManager = notificationPreTaskManager;

    /*
     * Assign the display manager- Called after the task manager
     */

        switch (type) {
            case "instaconnect":
                displayManager = new InstaConnectNotifDisplayManager();
                break;
            case "escrow":
                displayManager = new EscrowNotificationDisplayManager();
                break;
            case "upgrade":
                displayManager = new NoOpNotificationDisplayManager();
                break;
            case "rep":
                displayManager = new RepliesNotificationDisplayManager();
                break;
            case "chat":
                displayManager = new ChatNotificationDisplayManager();
                break;
            case "conf_setting":
                displayManager = new NoOpNotificationDisplayManager();
                break;
            case "ad":
            case "vadnew":
            case "vad":
            case "fad":
            case "pad":
                displayManager = new AdNotificationDisplayManager();
                break;
            case "generic_popup":
                displayManager = new GenericPopNotifDisplayManager();
                break;
            case "myads":
                displayManager = new MyAdsNotificationDisplayManager();
                break;
            case "myadsexpired":
                displayManager = new MyAdsNotificationDisplayManager();
                break;
            case "normal":
                displayManager = new NormalNotificationDisplayManager();
                break;
            case "seller_ad_upgrade":
                SellerNotificationDisplayManager sellerNotificationDisplayManager = new SellerNotificationDisplayManager();
                sellerNotificationDisplayManager.inAppMode = false;
                displayManager = sellerNotificationDisplayManager;
                break;
            default:
                // Unknown types get an empty title and text.
                displayManager = new NoOpNotificationDisplayManager();
        }
        this.context.displayManager = displayManager;

    /*
     * Assign the Pending Intent creator
     */

        switch (type) {
            case "chat":
                pendingIntentCreator = new ChatPendingIntentCreator();
                break;
            case "instaconnect":
                pendingIntentCreator = new InstaConnectPendingIntentCreator();
                break;
            case "rep":
                pendingIntentCreator = new RepliesPendingIntentCreator();
                break;
            case "conf_setting":
                pendingIntentCreator = new NoOpPendingIntentCreator();
                break;
            case "ad":
            case "vadnew":
            case "vad":
            case "fad":
            case "pad":
                pendingIntentCreator = new AdPendingIntentCreator();
                break;
            case "escrow":
                pendingIntentCreator = new EscrowPendingIntentCreator();
                break;
            case "upgrade":
                pendingIntentCreator = new NoOpPendingIntentCreator();
                break;
            case "generic_popup":
                pendingIntentCreator = new GenericPopupPendingIntentCreator();
                break;
            case "myads":
                // myads and myadsexpired use the base creator with no additions.
                pendingIntentCreator = new BasePendingIntentCreator();
                break;
            case "myadsexpired":
                pendingIntentCreator = new BasePendingIntentCreator();
                break;
            case "normal":
            case "seller_ad_upgrade":
                // normal and seller_ad_upgrade share a creator here, although their display
                // managers differ.
                pendingIntentCreator = new NormalPendingIntentCreator();
                break;
            default:
                pendingIntentCreator = new NoOpPendingIntentCreator();
        }
        this.context.pendingIntentCreator = pendingIntentCreator;

    /*
     * Assign the analytics helper
     */
        switch (type) {
            case "escrow":
                analyticsHelper = new EscrowNotifAnalyticsHelper();
                break;
            default:
                // Only escrow has an analytics helper that does any work.
                analyticsHelper = new NoOpNotificationAnalyticsHelper();
        }
        this.context.analyticsHelper = analyticsHelper;

    /*
     * Assign the action manager
     */
        switch (type) {
            case "conf_setting":
                actionManager = new NoOpNotificationActionManager();
                break;
            case "instaconnect":
                actionManager = new InstaConnectNotifActionManager();
                break;
            case "chat":
                actionManager = new ChatNotificationActionManager();
                break;
            case "rep":
                actionManager = new RepliesNotifActionManager();
                break;
            case "escrow":
                actionManager = new EscrowNotificationActionManager();
                break;
            case "upgrade":
                actionManager = new UpgradeNotificationActionManager();
                break;
            case "vadnew":
            case "vad":
            case "fad":
            case "ad":
            case "pad":
                actionManager = new AdNotificationActionManager();
                break;
            case "generic_popup":
                actionManager = new GenericPopupNotificationActionManager();
                break;
            case "myads":
                actionManager = new MyAdsNotificationActionManager();
                break;
            case "myadsexpired":
                actionManager = new MyExpiredAdsNotifActionManager();
                break;
            case "normal":
            case "seller_ad_upgrade":
                actionManager = new NormalNotificationActionManager();
                break;
            default:
                // Unlike the other roles, the fallback here is the Normal manager with type 1012,
                // not a NoOp. This makes the normal case above behave the same as the default.
                actionManager = new NormalNotificationActionManager();
        }
        this.context.actionManager = actionManager;
        // Every type gets the same base delete-intent creator.
        this.context.deleteIntentCreator = new BaseDeletePendingIntentCreator();
        {
            // Local context and this.context are the same object. Every role is assigned before
            // any manager receives the context, so a manager can read another's field, as
            // GenericPopupPendingIntentCreator reads displayManager. The pre-task goes first, and
            // the in-app wrapper passes the context on to the manager it wraps.
            context.preTaskManager.setContext(context);
            context.displayManager.setContext(context);
            context.pendingIntentCreator.setContext(context);
            context.analyticsHelper.setContext(context);
            context.actionManager.setContext(context);
            // The delete creator receives the context by field assignment, not through a
            // setContext method.
            context.deleteIntentCreator.context = context;
        }
    }
}
