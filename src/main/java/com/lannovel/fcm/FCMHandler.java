/*
 * Records delivery of a push. It tags the analytics session with the push's pid, upid and context,
 * logs a notification_received event to two providers plus a separate event through
 * LannovelGAAnalyticsProvider, clears the tags, and then sends a GET acknowledgement keyed by
 * upid. It also parses a push's scheduled display time from its "millis" field.
 */
package com.lannovel.fcm;

import android.os.Bundle;
import android.text.TextUtils;

import helpers.BundleBuilder;

import com.lannovel.LannovelApplication;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAAnalyticsProvider;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.old.utils.GATracker;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class FCMHandler {
    public static final int DEFAULT_ID = 0;
    private static final String TAG = LogUtils.makeLogTag("FCMHandler");

    public static void trackNotificationReceived(LannovelApplication context, HashMap mData) {

        String pid = (String) mData.get("pid");
        String contactId = (String) mData.get("context");
        String upid = (String) mData.get("upid");

        // Missing or empty ids become "NA", so neither the session params nor the callback URL
        // carry null. For example, a push without upid is acknowledged with referenceId=NA.
        pid = TextUtils.isEmpty(pid) ? "NA" : pid;
        contactId = TextUtils.isEmpty(contactId) ? "NA" : contactId;
        upid = TextUtils.isEmpty(upid) ? "NA" : upid;

        // The three tags stay in sessionParams only while the two logging calls below run, and
        // they are removed right after both finish.
        AnalyticsManager.getInstance(context).sessionParams.put("notification_pid", pid);
        AnalyticsManager.getInstance(context).sessionParams.put("notification_upid", upid);
        AnalyticsManager.getInstance(context).sessionParams.put("notification_context", contactId);
        AnalyticsManager.getInstance(context).trackEvent(Event.builder("notification_received").build(),
                AnalyticsHelper.Providers.LANNOVEL.name(), AnalyticsHelper.Providers.GA.name());
        Bundle bundle = BundleBuilder.bundleOf("category", "lannovel", "action", "lannovel_notification");
        bundle.putString("label", GATracker.CODE.NOTIF_RECD.toString());
        bundle.putString("eventType", "event");
        bundle.putString("instantEvent", "1");
        LannovelGAAnalyticsProvider.logEvent(bundle, GATracker.analytics);
        AnalyticsManager.getInstance(context).sessionParams.remove("notification_pid");
        AnalyticsManager.getInstance(context).sessionParams.remove("notification_context");
        AnalyticsManager.getInstance(context).sessionParams.remove("notification_upid");

        //Send acknowledgement of delivery to server
        String url = "http://callback.classifieds.example/appNotificationCallback?referenceId=" + upid;
        // The request is sent with send() and its response is not used here.
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.enableCache = true;
        builder.gzip = true;
        new LannovelRequest(builder).send();
    }

    /**
     * The time a push asks to be shown at: its "millis" field, 0 when missing or not a number.
     */
    public static long getScheduledTime(NotificationContext context) {
        try {
            return Long.parseLong(context.data.get("millis"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

}
