/*
 * Finds the campaign attribution (UTM source, medium and campaign) an activity was opened with,
 * reports it to GA custom dimensions and keeps it in the analytics session. extractUtm tries the
 * intent's data URI first, then a Google search app referrer on VIEW intents, then the intent
 * extras. handleIncomingIntent runs extractUtm, tracks the result and, for VIEW intents, stores it
 * in the session. getUtmParams later reads the session back with fallbacks.
 */
package com.lannovel.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.SessionManager;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.models.UTM;
import com.lannovel.old.SplashActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.myalerts.MyAlertsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.userv2.account.MyAccount;

import java.util.HashMap;

public class UTMUtils {
    /**
     * Writes all three keys when any one of them is non-empty, passing the missing ones as they
     * are.
     */
    public static void storeUtmInSession(UTM utm) {
        if (hasUtmData(utm)) {
            final SessionManager sessionManager = AnalyticsManager.getInstance(LannovelApplication.context).sessionManager;
            sessionManager.setValue("utm_source", utm.source);
            sessionManager.setValue("utm_medium", utm.medium);
            sessionManager.setValue("utm_campaign", utm.campaign);
        }
    }

    /**
     * Tracking happens for any intent that carries UTM data, while storing in the session also
     * needs a VIEW action and a non-empty utm.uri.
     */
    public static void handleIncomingIntent(Activity activity, Intent intent) {

        final UTM utm = extractUtm(intent);

        trackUtmToGa(utm);

        final boolean hasUtm = hasUtmData(utm);
        boolean isAdPreference = false;

        String action = intent.getAction();
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW)) {

            final Uri uri = intent.getData();

            if (activity instanceof SplashActivity || activity instanceof HomePageActivity_new || activity instanceof PersonalizedHomePageActivity)
                isAdPreference = true;
            else if (activity instanceof MyAlertsActivity || activity instanceof MyAdsActivity) {
                isAdPreference = true;
            } else if (activity instanceof GenericFormActivity && intent.getIntExtra("com.lannovel.intent.extra.FORM_PROVIDER", -1) == 3) {
                isAdPreference = true;
            } else if (activity instanceof SearchAndBrowseActivity) {
                isAdPreference = true;
            } else if (activity instanceof VAPActivity
                    || activity instanceof MyAlertsActivity
                    || activity instanceof ChatActivity)
                isAdPreference = true;
            else if (activity instanceof MyAccount)
                isAdPreference = true;
            else isAdPreference = false;

            if (uri != null) {
                boolean fromNowCards = false;
                fromNowCards = !TextUtils.isEmpty(uri.getQueryParameter("from_now_cards"));
            }
            boolean fromBackgroundApp = !TextUtils.isEmpty(intent.getStringExtra("app_source"));

            // utm.uri is set only when the values came from the intent's URI or from the Google
            // referrer fallback. UTM read from extras has no uri, so it is tracked but not stored
            // here.
            if (hasUtm) {
                if (!TextUtils.isEmpty(utm.uri))
                    storeUtmInSession(utm);
            }
        }
    }


    /**
     * The stored source decides the fallback for all three keys. With no source the map is
     * direct/none/none; with a source present, medium and campaign are passed as stored, even when
     * empty.
     */
    public static HashMap<String, String> getUtmParams() {
        HashMap<String, String> map = new HashMap<>(3);
        final SessionManager sessionManager = AnalyticsManager.getInstance(LannovelApplication.context).sessionManager;
        String utmSource = sessionManager.getValue("utm_source");
        String utmMedium = sessionManager.getValue("utm_medium");
        String utmCampaign = sessionManager.getValue("utm_campaign");
        map.put("utm_source", TextUtils.isEmpty(utmSource) ? "direct" : utmSource);
        map.put("utm_medium", TextUtils.isEmpty(utmSource) ? "none" : utmMedium);
        map.put("utm_campaign", TextUtils.isEmpty(utmSource) ? "none" : utmCampaign);
        return map;
    }

    /**
     * Never returns null: when every step finds nothing, the result is the fresh UTM made in the
     * extras step.
     */
    public static UTM extractUtm(Intent intent) {
        // try to get from the URI
        Uri uri = intent.getData();
        UTM utm = parseUtmFromUri(uri);
        // A URI without any UTM value is discarded here, including its uri string.
        if (!hasUtmData(utm)) {
            utm = new UTM();

            String referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
            referrer = !TextUtils.isEmpty(referrer) ? referrer : null;
            String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW)) {
                // Only a VIEW intent whose EXTRA_REFERRER_NAME contains googlequicksearchbox gets
                // google/organic. It also gets a fixed uri, so the result can later be stored.
                if (!TextUtils.isEmpty(referrer) && referrer.contains("googlequicksearchbox")) {
                    utm.source = "google";
                    utm.medium = "organic";
                    utm.uri = "android-app://com.google.android.googlequicksearchbox/https/www.google.com?utm_source=google&utm_medium=organic";
                }
            }
        }

        // Extras are read only when neither the URI nor the referrer gave any UTM value.
        if (!hasUtmData(utm)) {
            BaseBundle extras = intent.getExtras();
            utm = new UTM();

            if (extras != null) {
                utm.source = extras.getString("utm_source", null);
                utm.medium = extras.getString("utm_medium", null);
                utm.campaign = extras.getString("utm_campaign", null);
            }
        }

        return utm;
    }

    public static UTM parseUtmFromUri(Uri uri) {
        UTM utm = new UTM();
        // A null uri gives a UTM whose fields are all null.
        utm.source = null == uri ? null : uri.getQueryParameter("utm_source");
        utm.medium = null == uri ? null : uri.getQueryParameter("utm_medium");
        utm.campaign = null == uri ? null : uri.getQueryParameter("utm_campaign");
        utm.uri = uri != null ? uri.toString() : null;
        return utm;
    }

    /**
     * True when any of the three fields is non-empty; utm must not be null.
     */
    public static boolean hasUtmData(UTM utm) {
        return !TextUtils.isEmpty(utm.source) || !TextUtils.isEmpty(utm.campaign) || !TextUtils.isEmpty(utm.medium);
    }

    /**
     * Nothing is sent when there is no UTM value. Empty fields are sent as "NA"; campaign goes to
     * dimension 9, medium to 10 and source to 11.
     */
    public static void trackUtmToGa(UTM utm) {
        if (!hasUtmData(utm)) {
            return;
        }
        GATracker.setCustomDimension(9,
                TextUtils.isEmpty(utm.campaign) ? "NA" : utm.campaign);

        GATracker.setCustomDimension(10,
                TextUtils.isEmpty(utm.medium) ? "NA" : utm.medium);

        GATracker.setCustomDimension(11,
                TextUtils.isEmpty(utm.source) ? "NA" : utm.source);

    }


}
