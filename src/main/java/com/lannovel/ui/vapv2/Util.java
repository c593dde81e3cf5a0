package com.lannovel.ui.vapv2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.models.GetAdModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the ad page: where it was opened from, what the ad's other attributes allow, and the
 * call and WhatsApp actions on the seller.
 */
public final class Util {

    public static final String TAG = "VapUtil";

    private Util() {
    }

    /**
     * Opened from a push notification that names its scenario ("notification_scenario").
     */
    public static boolean isFromNotification(VAPSession session) {
        return "notification".equals(session.getSource())
                && session.getIntent() != null
                && session.getIntent().getStringExtra("notification_scenario") != null;
    }

    /**
     * Opened from the matching ads of an alert.
     */
    public static boolean isFromMatchingAds(VAPSession session) {
        return "matching_ads".equals(session.getSource());
    }

    /**
     * Opened from an instant match alert.
     */
    public static boolean isImaSession(VAPSession session) {
        return "ima".equalsIgnoreCase(session.getSource());
    }

    /**
     * True when the attribute holds true (as a boolean or as the text "true").
     */
    public static boolean isAttributeOn(JsonObject attributes, String key) {
        if (attributes == null || !attributes.has(key)) {
            return false;
        }
        JsonElement value = attributes.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return false;
        }
        return "true".equalsIgnoreCase(value.getAsString());
    }

    /**
     * The seller bought the WhatsApp pack, so buyers can reach them on WhatsApp.
     */
    public static boolean isWhatsAppPackEnabled(JsonObject otherAttributes) {
        return isAttributeOn(otherAttributes, "isWhatsAppPackEnabled");
    }

    public static boolean hasWhatsappOption(JsonObject otherAttributes) {
        return isWhatsAppPackEnabled(otherAttributes);
    }

    /**
     * The seller takes replies by mail.
     */
    public static boolean shouldShowMailButton(JsonObject otherAttributes) {
        return isAttributeOn(otherAttributes, "isMailEnabled");
    }

    /**
     * The ad offers more actions than call and chat.
     */
    public static boolean hasExtraActions(JsonObject otherAttributes) {
        return otherAttributes != null && otherAttributes.has("extraActions")
                && otherAttributes.get("extraActions").isJsonArray()
                && otherAttributes.getAsJsonArray("extraActions").size() > 0;
    }

    /**
     * The listing shows the seller's call button; on by default, off when the ad says so.
     */
    public static boolean isContactCtaEnabled(JsonObject attributes) {
        if (attributes == null || !attributes.has("isContactCtaEnabled")) {
            return true;
        }
        return isAttributeOn(attributes, "isContactCtaEnabled");
    }

    /**
     * The seller is a preferred seller ("QPS"), whose ads carry a badge.
     */
    public static boolean isBadgeEligible(JsonObject otherAttributes) {
        return otherAttributes != null && otherAttributes.has("QPS")
                && otherAttributes.get("QPS").isJsonPrimitive()
                && !TextUtils.isEmpty(otherAttributes.get("QPS").getAsString());
    }

    /**
     * Calls the seller: opens the dialer with the seller's number. Nothing happens without a
     * number.
     */
    public static void contactSeller(Context context, String categoryId, String adId, String mobile, String title, String webViewLink, String source) {
        if (context == null || TextUtils.isEmpty(mobile)) {
            return;
        }
        Log.d(TAG, "call " + source + " cat " + categoryId + " ad " + adId + " " + title + " " + webViewLink);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no dialer", e);
        }
    }

    public static void initiateCall(Context context, String categoryId, String adId, String mobile, String title, String webViewLink, String source) {
        contactSeller(context, categoryId, adId, mobile, title, webViewLink, source);
    }

    public static void launchCallFlow(Context context, String categoryId, String adId, String mobile, String title, String webViewLink, String source) {
        contactSeller(context, categoryId, adId, mobile, title, webViewLink, source);
    }

    public static void shareAd(Context context, String categoryId, String adId, String mobile, String title, String webViewLink, String source) {
        if (context == null) {
            return;
        }
        Log.d(TAG, "share " + source + " cat " + categoryId + " ad " + adId);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, withLink(title, webViewLink));
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app to share", e);
        }
    }

    /**
     * The parameters of a WhatsApp lead: the ad and the replier's contact.
     */
    public static HashMap createShareParams(Context context, String adId, String categoryId, String email, String mobile) {
        HashMap params = new HashMap();
        params.put("adId", adId);
        params.put("categoryId", categoryId);
        params.put("email", email);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Opens a WhatsApp chat with the seller, the message and the ad's link filled in.
     */
    public static void sendWhatsappShare(Context context, Map headers, Map params, String mobile, String message, String webViewLink, String categoryId, String source) {
        openWhatsapp(context, mobile, withLink(message, webViewLink));
    }

    /**
     * The text followed by the ad's link, a space between them; either may be empty.
     */
    private static String withLink(String text, String webViewLink) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            builder.append(text);
        }
        if (!TextUtils.isEmpty(webViewLink)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(webViewLink);
        }
        return builder.toString();
    }

    /**
     * Opens a WhatsApp chat with the seller of the ad about it.
     */
    public static void openWhatsappChat(Context context, GetAdModel.GetAd ad, String categoryId) {
        if (ad == null) {
            return;
        }
        openWhatsapp(context, ad.getMobile(), TextUtils.isEmpty(ad.getWebViewLink()) ? ad.getTitle() : ad.getWebViewLink());
    }

    public static void openWhatsapp(Context context, String mobile, String text) {
        if (context == null || TextUtils.isEmpty(mobile)) {
            return;
        }
        String number = mobile.replaceAll("[^0-9]", "");
        Uri uri = Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(text == null ? "" : text));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + uri, e);
        }
    }
}
