/*
 * Turns the data map of a NotificationContext into the tap target and action buttons of a
 * notification, and reports a tap on a notification deeplink. addNotificationActions parses the
 * action list with parseActions and points the body at DeeplinkRedirectionActivity when
 * body_deeplink_url is set. It then adds one button per action. Below Android 12 the button
 * targets NotificationActionService, optionally wrapped by
 * NotificationsHelper.createWrapperIntent; from Android 12 on it uses the createContentIntent
 * result. trackDeeplinkClick sends GA and analytics events and posts a click record to the server.
 * parseActions URL-decodes the actions value before reading it as a JSON list.
 */
package com.lannovel.notifications;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannovel.LannovelApplication;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAAnalyticsProvider;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.fcm.NotificationContext;
import com.lannovel.geo_fence.model.Identifier;
import com.lannovel.models.UTM;
import com.lannovel.models.notifications.ActionModel;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.old.SplashActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.services.NotificationActionService;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.utils.UTMUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public class NotificationUtils {

    public static final void addNotificationActions(int notificationId, NotificationCompat.Builder builder, NotificationContext context) {
        // This is parsed first so the loop below can use it; it is null when the key is missing or
        // empty, or the value is not valid JSON.
        List<ActionModel> actions = parseActions(context.data);
        if (context.data.containsKey("body_deeplink_url")
                && !TextUtils.isEmpty(context.data.get("body_deeplink_url"))) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, outside any activity task.
            Intent intent = new Intent(LannovelApplication.instance, DeeplinkRedirectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            try {
                uri = Uri.parse(context.data.get("body_deeplink_url"));
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                // the click is tracked when the tap opens the deeplink screen
                intent.putExtra("notif_body_click", true);

                // The parent stack is added so Back navigates through the declared parents of
                // DeeplinkRedirectionActivity.
                PendingIntent pendingIntent1 = TaskStackBuilder.create(LannovelApplication.instance)
                        .addNextIntentWithParentStack(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pendingIntent1);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // No buttons are added without a builder, or with a null or empty action list.
        if (builder != null && actions != null && !actions.isEmpty()) {
            for (ActionModel action : actions) {
                Intent intent = new Intent(LannovelApplication.instance, NotificationActionService.class);
                // ActionModel and NotificationContext travel as extras, so both must be Parcelable
                // or Serializable.
                intent.putExtra("com.lannovel.intent.extra.ACTION", action);
                intent.putExtra("com.lannovel.intent.extra.NOTIFICATION_CONTEXT", context);
                intent.putExtra("android.intent.extra.UID", notificationId);
                intent.putExtra("pid", context.data.get("pid"));
                intent.putExtra("context", context.data.get("context"));
                intent.putExtra("upid", context.data.get("upid"));
                intent.putExtra("label", action.name);
                // Distinct data per notification and action, such as 1000:2 for action 2 of
                // notification 1000, makes the intents differ for PendingIntent matching.
                intent.setData(Uri.fromParts("notification", notificationId + ":" + action.id, null));

                PendingIntent pi = null;
                // Shifting gives each action of a notification its own request code, e.g. id 1000
                // with action id 1 gives 1000 << 5 = 32000. Java uses only the low 5 bits of the
                // shift distance, and high bits fall off, so large ids or action ids can collide.
                // The intent data above still keeps such PendingIntents apart.
                int requestCode = notificationId << (action.id + 4);
                LannovelApplication app = LannovelApplication.instance;
                // Android 12 and later require a mutability flag on every PendingIntent, so
                // FLAG_IMMUTABLE is added only there.
                int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

                // This service intent is built on every version, although from Android 12 on it is
                // replaced just below.
                pi = PendingIntent.getService(app, requestCode, intent, flag);
                // From Android 12 the action opens the content intent instead of the service
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    pi = NotificationUtils.createContentIntent(context);
                } else {
                    // Below Android 12, a stack value of true, in any letter case, routes the tap
                    // through the wrapper service with the same request code.
                    if (context.data.containsKey("stack") && "true".equalsIgnoreCase(context.data.get("stack"))) {
                        pi = NotificationsHelper.createWrapperIntent(notificationId, requestCode, app, pi);
                    }
                }
                // The button's icon comes from ActionModel.getActionIconRes and its label from the
                // action name.
                builder.addAction(ActionModel.getActionIconRes(action), action.name, pi);
            }
        }
    }

    //this method will keep track of declared deeplink clicks
    public static void trackDeeplinkClick(Intent intent, Uri uri) {
        // The UTM values in the deeplink are reported to GA and kept in the session before the
        // launch events below are sent.
        UTM utm = UTMUtils.parseUtmFromUri(uri);
        UTMUtils.trackUtmToGa(utm);
        UTMUtils.storeUtmInSession(utm);

        //GA launch and deeplink call
        GATracker.startSession();
        InterstitialAdsManager.instance.markNotAtLaunch();
        GATracker.setCustomDimension(5, "notification_deeplink");
        // Two GA events mark an app launch from a notification deeplink and a tap on the
        // notification body.
        GATracker.trackEvent("lannovel", GATracker.CODE.LANNOVEL_APP_LAUNCHED.toString(), "_notif_deeplink");
        GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_click?popid=NA&click=notifbody");

        // The four notification params sit in the shared session map only around the
        // notification_clicked event; they are removed again after the GA bundle below is logged.
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.put("notification_context", "NA");
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.put("notification_click_label", "notifbody");
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.put("notification_pid", "NA");
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.put("notification_upid", "NA");
        AnalyticsManager.getInstance(LannovelApplication.instance).trackEvent(Event.builder("notification_clicked").build(), AnalyticsHelper.Providers.LANNOVEL.name());

        // A separate GA event is logged through LannovelGAAnalyticsProvider with the NOTIF_CLK
        // label.
        Bundle b = new Bundle();
        b.putString("category", "lannovel");
        b.putString("action", "lannovel_notification");
        b.putString("label", GATracker.CODE.NOTIF_CLK.toString());
        b.putString("eventType", "event");
        LannovelGAAnalyticsProvider.logEvent(b, GATracker.analytics);

        //clear
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.remove("notification_pid");
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.remove("notification_click_label");
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.remove("notification_context");
        AnalyticsManager.getInstance(LannovelApplication.instance).sessionParams.remove("notification_upid");

        // A deeplink tap carries no upid, so the placeholder NA is sent; the identifier extra is
        // added only when present and non-empty, wrapped as an Identifier.
        HashMap<String, Object> clickParams = new HashMap<>();
        clickParams.put("upid", "NA");
        clickParams.put("action", "clicked");
        clickParams.put("actionType", "body");
        String identifier = intent.getStringExtra("identifier");
        if(!TextUtils.isEmpty(identifier)) {
            Identifier ide = new Identifier();
            ide.setGEO_EVENT_CLICK(identifier);
            clickParams.put("identifier", ide);
        }
        // The click map is sent as a JSON POST, serialized by GsonRequestBodyConverter; jwtTarget
        // and butter are set as they stand, and the response is not read here.
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        Request.Builder networkBuilder = requestBuilder.requestBuilder;
        networkBuilder.method = Method.POST;
        networkBuilder.url = "https://api.classifieds.example/mqdp/v1/setPopupResponse";
        requestBuilder.jwtTarget = true;
        requestBuilder.butter = true;
        requestBuilder.requestBuilder.body(clickParams, new GsonRequestBodyConverter<>());
        requestBuilder.requestBuilder.contentType = "application/json";
        LannovelRequest setClickRequest = new LannovelRequest(requestBuilder);
        setClickRequest.execute();
    }

    /**
     * Builds the same tap target as the body's: DeeplinkRedirectionActivity for a non-empty
     * body_deeplink_url, with a parent stack and request code 0.
     */
    public static PendingIntent createContentIntent(NotificationContext context) {
        Intent intent;
        if (context.data.containsKey("body_deeplink_url")
                && !TextUtils.isEmpty(context.data.get("body_deeplink_url"))) {
            intent = new Intent(LannovelApplication.instance, DeeplinkRedirectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            Uri uri = Uri.parse(context.data.get("body_deeplink_url"));
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            // the same PendingIntent as the body's tap, so it keeps the body's extra
            intent.putExtra("notif_body_click", true);
        } else {
            // Without a deeplink, a tap just opens SplashActivity.
            intent = new Intent(LannovelApplication.instance, SplashActivity.class);
        }
        return TaskStackBuilder.create(LannovelApplication.instance)
                .addNextIntentWithParentStack(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static List<ActionModel> parseActions(HashMap<String, String> data) {
        // A missing or empty actions value returns null, and so does JSON that Gson rejects.
        if (!TextUtils.isEmpty(data.get("actions"))) {
            String jsonString = data.get("actions");
            try {
                // The value arrives URL-encoded; for example, %5B%5D decodes to [] and parses to
                // an empty list, which adds no buttons. If decoding fails, the raw string is
                // parsed instead.
                jsonString = URLDecoder.decode(data.get("actions"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The generic type List<ActionModel> is read from the NotificationUtils$1 subclass,
            // since a plain class literal cannot carry it.
            Type type = new NotificationUtils$1().getType();
            List<ActionModel> actions = null;
            try {
                // A JsonSyntaxException is swallowed and leaves actions null.
                actions = new Gson().fromJson(jsonString, type);
            } catch (JsonSyntaxException e) {
            }
            return actions;
        }
        return null;
    }
}
