/*
 * Handles a tap on a notification action. It turns the ActionModel extra into an Action and runs
 * it as the follow-up of a NotificationCancelAction for the notification's id, then records the
 * click and clears all of the app's notifications. Click tracking sets four notification
 * attributes on the shared AnalyticsManager, sends one event to two providers plus a separate GA
 * event, removes the attributes and posts the click to the server. Any exception is recorded to
 * Crashlytics and swallowed, and the service stops its start id either way.
 */
package com.lannovel.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import bundles.BundleBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAAnalyticsProvider;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.models.notifications.ActionModel;
import com.lannovel.notifications.actions.Action;
import com.lannovel.notifications.actions.NotificationCancelAction;
import com.lannovel.old.utils.GATracker;

import java.util.HashMap;

public class NotificationActionService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try {
            final ActionModel action = intent.getParcelableExtra("com.lannovel.intent.extra.ACTION");
            // Both the action extra and the notification context extra must be present; otherwise
            // nothing runs and the service just stops.
            if (action != null && intent.getParcelableExtra("com.lannovel.intent.extra.NOTIFICATION_CONTEXT") != null) {
                Action actionObj = ActionModel.getAction(action, intent.getExtras());
                if (actionObj != null) {
                    // EXTRA_UID holds the notification id. It is -1 when absent and is passed to
                    // the cancel action as it is.
                    int notificationId = intent.getIntExtra(Intent.EXTRA_UID, -1);
                    NotificationCancelAction cancelAction = new NotificationCancelAction();
                    cancelAction.followUp = actionObj;
                    cancelAction.notificationId = notificationId;
                    cancelAction.execute(getApplicationContext());
                    trackNotificationClick(this, intent);

                    // Removes all notifications shown by the app
                    final NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr.cancelAll();
                }
            }
        } catch (Exception e) {
            // Catching Exception also covers a null intent, whose first call throws inside the
            // try, so stopSelf below still runs.
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        stopSelf(startId);
        return Service.START_STICKY;
    }

    public static void trackNotificationClick(NotificationActionService admin, Intent intent)
    {
        // track notification clicks
        String pid = intent.getStringExtra("pid");
        String context = intent.getStringExtra("context");
        String label = intent.getStringExtra("label");
        String upid = intent.getStringExtra("upid");
        // Empty or null pid, context and upid become NA. Label is left as given, so it may be null
        // both in the attributes and in the request.
        pid = TextUtils.isEmpty(pid) ? "NA" : pid;
        context = TextUtils.isEmpty(context) ? "NA" : context;
        upid = TextUtils.isEmpty(upid) ? "NA" : upid;

        // These global attributes are put before the two tracking calls and removed after them, so
        // they do not stay on the shared manager afterwards.
        AnalyticsManager.getInstance(admin).globalAttributes.put("notification_context", context);
        AnalyticsManager.getInstance(admin).globalAttributes.put("notification_click_label", label);
        AnalyticsManager.getInstance(admin).globalAttributes.put("notification_upid", upid);
        AnalyticsManager.getInstance(admin).globalAttributes.put("notification_pid", pid);
        AnalyticsManager.getInstance(admin).trackEvent(Event.builder("notification_clicked").build(), AnalyticsHelper.Providers.LANNOVEL.name(),
                AnalyticsHelper.Providers.GA.name());

        // GA
        Bundle bundle = BundleBuilder.of("category", "marketplace", "action", "marketplace_notification");
        bundle.putString("label", GATracker.CODE.NOTIF_CLK.toString());
        bundle.putString("eventType", "event");
        LannovelGAAnalyticsProvider.logEvent(bundle, GATracker.defaultTracker);

        AnalyticsManager.getInstance(admin).globalAttributes.remove("notification_pid");
        AnalyticsManager.getInstance(admin).globalAttributes.remove("notification_click_label");
        AnalyticsManager.getInstance(admin).globalAttributes.remove("notification_context");
        AnalyticsManager.getInstance(admin).globalAttributes.remove("notification_upid");

        HashMap<String, String> params = new HashMap<>();
        params.put("upid", upid);
        // The helper is given params along with the pairs action=clicked and actionType=label, and
        // it returns the builder. The params map, which holds upid, then becomes the JSON body.
        LannovelRequest.Builder builder = com.google.android.gms.measurement.internal.CommonHelpers.putBothThenRequestBuilder(params, "action", "clicked", "actionType", label);
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/mqdp/v1/setPopupResponse";
        builder.isQDP = true;
        builder.retryEnabled = true;
        builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
        builder.requestBuilder.contentType = "application/json";
        LannovelRequest actionRequest = new LannovelRequest(builder);
        actionRequest.send();
    }
}
