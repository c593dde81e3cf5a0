/*
 * Handles each incoming push message. It cancels any pending registration-id retry and logs a
 * received event tagged with the message's ids. It then reports receipt to a callback endpoint and
 * builds the notification from the payload. A notification scheduled for a future time goes to a
 * delayed repeat action instead of being shown now.
 */
package com.lannovel.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lannovel.LannovelApplication;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.notifications.actions.RepeatAction;

import java.util.HashMap;
import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        new FCMHandler();
        Context context = LannovelApplication.context;
        Map<String, String> data = message.getData();

        // cancel a pending reg id retry, if any
        Intent intent = new Intent(LannovelApplication.context, UpdateRegIdService.class);
        // FLAG_NO_CREATE returns null when no match exists, so only a retry already scheduled by
        // UpdateRegIdService with this intent and request code 0 is found; it is cancelled both in
        // AlarmManager and as a PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(LannovelApplication.context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) LannovelApplication.context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
        }

        HashMap<String, String> payload = new HashMap<>(data);
        String pid = payload.get("pid");
        String notificationContext = payload.get("context");
        String upid = payload.get("upid");
        // Missing or empty ids become "NA", so analytics and the callback URL always get a value.
        if (TextUtils.isEmpty(pid)) {
            pid = "NA";
        }
        if (TextUtils.isEmpty(notificationContext)) {
            notificationContext = "NA";
        }
        if (TextUtils.isEmpty(upid)) {
            upid = "NA";
        }
        AnalyticsManager.getInstance(context).attributes.put("notification_pid", pid);
        AnalyticsManager.getInstance(context).attributes.put("notification_upid", upid);
        AnalyticsManager.getInstance(context).attributes.put("notification_context", notificationContext);
        AnalyticsManager.getInstance(context).logEvent(Event.builder("notification_received").build(),
                AnalyticsHelper.Providers.LANNOVEL.name(), AnalyticsHelper.Providers.GA.name());
        // Removed right after logging, so later events on the shared manager do not carry this
        // message's ids.
        AnalyticsManager.getInstance(context).attributes.remove("notification_pid");
        AnalyticsManager.getInstance(context).attributes.remove("notification_context");
        AnalyticsManager.getInstance(context).attributes.remove("notification_upid");

        LannovelRequest.Builder builder = new LannovelRequest.Builder().setMethod(Method.GET)
                .setUrl("https://callback.listings.example/appNotificationCallback?referenceId=" + Uri.encode(upid));
        builder.addDefaultHeaders = true;
        builder.addAuthHeaders = true;
        builder.build().execute();

        NotificationFactory factory = new NotificationFactory();
        factory.build(new HashMap<>(data));
        // Pre-tasks and tracking run before the schedule check, so they happen even for delayed
        // notifications.
        factory.context.preTaskManager.execute();
        factory.context.analyticsHelper.track();
        long scheduledTime = FCMHandler.getScheduledTime(factory.context);
        // notifications scheduled for later are shown by a delayed repeat
        if (scheduledTime != 0L && scheduledTime > System.currentTimeMillis()) {
            new RepeatAction(factory.context,
                    FCMHandler.getScheduledTime(factory.context) - System.currentTimeMillis())
                    .execute(LannovelApplication.context);
            return;
        }
        factory.context.displayManager.show();
    }
}
