/*
 * Handles Firebase messaging for the app. On a new token, it saves the token, marks it unverified
 * and PUTs it to the server. On each message, it tracks delivery, handles any deeplink, and builds
 * a NotificationContext through NotificationFactory. It then runs the context's pre-task and
 * analytics, and either hands the context to RepeatAction for a future time or shows it
 * immediately. An exception anywhere in message handling is recorded to Crashlytics and does not
 * propagate.
 */
package com.lannovel.fcm;

import callbacks.AuthCallbackHandler;

import android.net.Uri;


import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.notifications.actions.RepeatAction;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FCMInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String refreshedToken) {
        SharedPreferenceManager.putString(LannovelApplication.context, "reg_id", refreshedToken);
        // The flag is reset so the new token counts as unverified until the flag is set true
        // again.
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "isMQDPRegIDVerified", false);

        GATracker.logEvent("firebase_reg_id", "firebase_on_newToken", "firebase_newToken_generated");
        // The token is sent immediately after being stored, because updateRegistrationId reads it
        // back from preferences.
        updateRegistrationId();
    }

    // Sends the stored registration id to the server.
    public static void updateRegistrationId() {
        // If no token was ever saved, regId is null here.
        String regId = SharedPreferenceManager.getString(LannovelApplication.context, "reg_id", null);
        JsonObject regIdJsonObject = new JsonObject();
        regIdJsonObject.addProperty("regId", regId);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.PUT;
        builder.requestBuilder.url = "https://api.classifieds.example/mqdp/v1/updateRegId";
        builder.requestBuilder.body = regIdJsonObject.toString().getBytes();
        builder.requestBuilder.contentType = "application/json";
        builder.gzip = true;
        builder.enableCache = true;
        new LannovelRequest(builder).execute(new AuthCallbackHandler(), new GsonResponseBodyConverter<>(JsonObject.class));
    }

    // Handler of received notifications.
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        LannovelApplication application = LannovelApplication.instance;
        Map<String, String> data = message.getData();
        try {
            FCMHandler.trackNotificationReceived(application, new HashMap<>(data));
            String deeplink = data.getOrDefault("body_deeplink_url", null);
            if (deeplink != null) {
                Utils.handleDeeplinkUrl(deeplink);
                // Links in the app's own scheme are labeled by their last path segment, for
                // example a path ending in /view gives path_view. All other links are labeled by
                // host.
                boolean isAppLink = deeplink.startsWith("lannovel://");
                Uri uri = Uri.parse(deeplink);
                if (isAppLink) {
                    GATracker.trackAction("notif_received", "path_" + uri.getLastPathSegment());
                } else {
                    GATracker.trackAction("notif_received", "domain_" + uri.getHost());
                }
            }
            // build fills factory.context. It must run before the pre-task, analytics and display
            // managers it holds are used below.
            NotificationFactory factory = new NotificationFactory();
            factory.build(new HashMap<>(data));
            factory.context.preTaskManager.execute();
            factory.context.analyticsHelper.track();
            NotificationContext notificationContext = factory.context;
            long millis = 0L;
            long scheduledAt = 0L;
            try {
                // A missing or non-numeric millis leaves scheduledAt at 0, which means show now.
                scheduledAt = Long.parseLong(notificationContext.data.get("millis"));
            } catch (NumberFormatException e) {
            }
            // Only a time still in the future is scheduled. For example, millis set 60000 ms ahead
            // of now gives RepeatAction a delay of about 60000 ms. Zero or past times display
            // immediately.
            if (scheduledAt != 0L && scheduledAt > System.currentTimeMillis()) {
                NotificationContext repeatContext = factory.context;
                try {
                    millis = Long.parseLong(repeatContext.data.get("millis"));
                } catch (NumberFormatException e) {
                }
                long delay = millis - System.currentTimeMillis();
                new RepeatAction(repeatContext, delay).execute(LannovelApplication.context);
            } else {
                factory.context.displayManager.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
