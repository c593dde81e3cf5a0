package com.lannovel.old.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.utils.UTMUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shared helpers of the older screens: request URLs and bodies, network state, number parsing,
 * the user's upload and registration flags, feature switches read from the stored config, and
 * the call/reply tracking of the listing screens.
 */
public class Utils {

    /** An IPv4 address; read under these names by its callers. */
    public static final Pattern PATTERN = Patterns.IP_ADDRESS;
    public static final Pattern pattern = PATTERN;
    public static final Pattern ipAddressPattern = PATTERN;

    /** The boundary toMultipartBody uses; the callers name it in their content type. */
    public static final String MULTIPART_BOUNDARY = "s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";

    private static final String CONFIG_PREFS = "get_config_prefs";

    // ---- request URLs and bodies ----

    /**
     * Appends the map's entries to url as query parameters, URL-encoded, in the map's order. A
     * url that already has a query gets '&' before the first one (none when it ends in '?' or
     * '&'); other urls get '?'. Entries with a null key or value are left out.
     */
    public static String buildUrl(String url, Map<?, ?> params) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (params == null || params.isEmpty()) {
            return sb.toString();
        }
        String base = sb.toString();
        boolean needSeparator;
        if (base.indexOf('?') < 0) {
            sb.append('?');
            needSeparator = false;
        } else {
            needSeparator = !(base.endsWith("?") || base.endsWith("&"));
        }
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (needSeparator) {
                sb.append('&');
            }
            sb.append(encode(String.valueOf(entry.getKey()))).append('=').append(encode(String.valueOf(entry.getValue())));
            needSeparator = true;
        }
        return sb.toString();
    }

    public static String appendParams(String url, Map<?, ?> params) {
        return buildUrl(url, params);
    }

    public static String appendQueryParams(String url, Map<?, ?> params) {
        return buildUrl(url, params);
    }

    public static String appendQueryParameters(String url, Map<?, ?> params) {
        return buildUrl(url, params);
    }

    public static String appendParamsToUrl(String url, Map<?, ?> params) {
        return buildUrl(url, params);
    }

    public static String buildUrlWithParams(String url, Map<?, ?> params) {
        return buildUrl(url, params);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The object as a JSON text (a map gives a JSON object). */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static String mapToJsonString(Map<?, ?> map) {
        return toJson(map);
    }

    /** The request body of the JSON posts that build it from a map. */
    public static String encodeParams(Map<?, ?> params) {
        return toJson(params);
    }

    /**
     * A multipart/form-data body with one text part per entry, separated by MULTIPART_BOUNDARY
     * and closed by the final boundary.
     */
    public static String toMultipartBody(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("--").append(MULTIPART_BOUNDARY).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
                sb.append(entry.getValue() == null ? "" : entry.getValue()).append("\r\n");
            }
        }
        sb.append("--").append(MULTIPART_BOUNDARY).append("--\r\n");
        return sb.toString();
    }

    /** Copies every entry of the bundle into the map as text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void bundleToMap(Bundle bundle, Map map) {
        if (bundle == null || map == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                map.put(key, String.valueOf(value));
            }
        }
    }

    public static void copyBundleToMap(Bundle bundle, Map<?, ?> map) {
        bundleToMap(bundle, map);
    }

    // ---- network ----

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    // ---- text and numbers ----

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The digits of s (commas, spaces and a currency sign are ignored) as a long; 0 when none. */
    public static long toLong(String s) {
        String digits = digitsOf(s);
        if (digits.length() == 0) {
            return 0L;
        }
        try {
            // A leading minus keeps its sign: "-1" (EscrowUtils.noValue) reads as -1.
            return s.trim().startsWith("-") ? -Long.parseLong(digits) : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int toInt(String s) {
        long value = toLong(s);
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    /** s as a number, or null when it is empty or not a number. */
    public static Float toFloat(String s) {
        if (isNullOrEmpty(s)) {
            return null;
        }
        try {
            return Float.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static long parseNumber(String s) {
        return toLong(s);
    }

    /** A price text such as "Rs. 1,25,000" as 125000; the decimals of "1500.50" are dropped. */
    public static long parsePrice(String s) {
        if (s == null) {
            return 0L;
        }
        int dot = s.indexOf('.');
        String whole = s;
        // "Rs." carries a dot before the number: only a dot after a digit starts the decimals.
        while (dot >= 0) {
            if (dot > 0 && Character.isDigit(s.charAt(dot - 1))) {
                whole = s.substring(0, dot);
                break;
            }
            dot = s.indexOf('.', dot + 1);
        }
        return toLong(whole);
    }

    public static long parseOfferPrice(String s) {
        return parsePrice(s);
    }

    private static String digitsOf(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** An amount grouped the Indian way: "125000" gives "1,25,000". Non-numbers are returned as given. */
    public static String formatPrice(String price) {
        if (isNullOrEmpty(price)) {
            return "";
        }
        String digits = digitsOf(price);
        if (digits.length() == 0) {
            return price;
        }
        long value = toLong(digits);
        if (value < 1000) {
            return String.valueOf(value);
        }
        String last3 = new DecimalFormat("000").format(value % 1000);
        long rest = value / 1000;
        StringBuilder sb = new StringBuilder();
        while (rest >= 100) {
            sb.insert(0, "," + new DecimalFormat("00").format(rest % 100));
            rest /= 100;
        }
        sb.insert(0, rest);
        return sb.append(',').append(last3).toString();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** A last-online time in epoch seconds as text relative to now, e.g. "5 minutes ago". */
    public static String getRelativeTimeSpanForOnline(long lastOnlineSeconds) {
        long now = System.currentTimeMillis();
        long then = Math.min(lastOnlineSeconds * 1000L, now);
        return DateUtils.getRelativeTimeSpanString(then, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatLastActive(long lastOnlineSeconds) {
        return getRelativeTimeSpanForOnline(lastOnlineSeconds);
    }

    public static float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // ---- views and activities ----

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return isActivityFinishing(activity);
    }

    /** Starts the intent; returns false when no app handles it. */
    public static boolean launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return launchIntent(context, intent);
    }

    /** True when the activity was started for a result, so it hands its choice back instead of navigating. */
    public static boolean shouldReturnToCaller(Activity activity) {
        return activity != null && activity.getCallingActivity() != null;
    }

    /** Fills the field with the user's e-mail when it is empty. */
    public static void setEmailID(Context context, EditText editText) {
        if (editText != null && TextUtils.isEmpty(editText.getText())) {
            String email = UserUtils.getUserEmail();
            if (!TextUtils.isEmpty(email)) {
                editText.setText(email);
            }
        }
    }

    // ---- the user's state ----

    public static boolean isLoggedIn(Context context) {
        return UserUtils.isLoggedIn();
    }

    public static void setPhoneBookUploaded(Context context, boolean uploaded) {
        KeyValue.insertKeyValue(context, KeyValue.Constants.PHONEBOOK_UPLOAD, uploaded ? "1" : "0");
    }

    public static boolean isPhoneBookUploaded(Context context) {
        return "1".equals(KeyValue.getValue(context, KeyValue.Constants.PHONEBOOK_UPLOAD));
    }

    public static void setIsFacebookUploaded(Context context, boolean uploaded) {
        KeyValue.insertKeyValue(context, KeyValue.Constants.FACEBOOK_UPLOAD, uploaded ? "1" : "0");
    }

    public static boolean isFacebookUploaded(Context context) {
        return "1".equals(KeyValue.getValue(context, KeyValue.Constants.FACEBOOK_UPLOAD));
    }

    public static void setLannovelRegInProgress(Context context, boolean inProgress) {
        UserUtils.setLannovelRegInProgress(context, inProgress);
    }

    public static boolean isLannovelRegInProgress(Context context) {
        return UserUtils.isLannovelRegInProgress(context);
    }

    public static void setSendDeviceInfoAfterReg(Context context, boolean send) {
        UserUtils.setSendDeviceInfoAfterReg(context, send);
    }

    public static boolean callSendDeviceInfoAfterReg(Context context) {
        return UserUtils.callSendDeviceInfoAfterReg(context);
    }

    public static void setGCMregOnstart(Context context, boolean done) {
        UserUtils.setGCMregOnstart(context, done);
    }

    public static boolean isGCMOnstartDone(Context context) {
        return UserUtils.isGCMOnstartDone(context);
    }

    public static void loadCategoriesOnVerUpgrade(Context context) {
        UserUtils.loadCategoriesOnVerUpgrade(context);
    }

    /** Marks whether a newer app version is waiting to be installed. */
    public static void setVersionAvailable(Context context, boolean available) {
        KeyValue.insertKeyValue(context, KeyValue.Constants.IS_NEW_VERSION_AVAILABLE, available ? "1" : "0");
    }

    /** The WhatsApp opt-in the user chose for this number, kept as a WA_OPTIN_STATUS ordinal. */
    public static void saveWhatsAppOptIn(Context context, boolean optIn, String mobile) {
        Context c = context != null ? context : LannovelApplication.context;
        SharedPreferenceManager.putInt(c, "wa_optin_status_" + (mobile == null ? "" : mobile), optIn ? 1 : 0);
    }

    public static void updateWhatsAppOptIn(Context context, boolean optIn, String mobile) {
        saveWhatsAppOptIn(context, optIn, mobile);
    }

    public static void updateWhatsAppOptin(Context context, boolean optIn, String mobile) {
        saveWhatsAppOptIn(context, optIn, mobile);
    }

    public static void optInWhatsapp(String mobile) {
        saveWhatsAppOptIn(null, true, mobile);
    }

    public static void optOutWhatsapp(String mobile) {
        saveWhatsAppOptIn(null, false, mobile);
    }

    // ---- switches from the stored config ----

    /** The personalized home page is on for the config's variant "B". */
    public static boolean isPersonalizedHomePageEnabled(Context context) {
        return "B".equals(SharedPreferenceManager.getString(context, CONFIG_PREFS, "personalised_homepage_variant", ""));
    }

    public static boolean isPersonalizedHomeEnabled(Context context) {
        return isPersonalizedHomePageEnabled(context);
    }

    public static boolean isNewHomepage(Context context) {
        return isPersonalizedHomePageEnabled(context);
    }

    public static boolean isMoreTileEnabled(Context context) {
        return SharedPreferenceManager.getBoolean(context, CONFIG_PREFS, "hp_more_tile_enabled", false);
    }

    /** The cross-category chips below the recommendations: on for the config's variant "B". */
    public static boolean isCustomChipEnabled() {
        return "B".equals(SharedPreferenceManager.getString(LannovelApplication.context, CONFIG_PREFS, "snb_cross_category_component", ""));
    }

    public static boolean isCCRChipEnabled() {
        return isCustomChipEnabled();
    }

    /** Milliseconds before the sticky WhatsApp bar of the listing page expands. */
    public static Integer getStickyWhatsappDelay() {
        return SharedPreferenceManager.getInt(LannovelApplication.context, "sticky_whatsapp_delay", 5000);
    }

    // ---- device and tracking ----

    /** The device's advertising id, or "" when Play services can't give it. Blocks: call off the main thread. */
    public static String getAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(LannovelApplication.context);
            return info == null || info.getId() == null ? "" : info.getId();
        } catch (Exception e) {
            return "";
        }
    }

    /** The lines of device details that the feedback mail carries. */
    public static String getDeviceInfo(Context context) {
        return "App version: " + LannovelApplication.appVersion
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The campaign parameters the app was opened with, as a JSON object text. */
    public static String getUtmParams(Context context) {
        return toJson(UTMUtils.getUtmParams());
    }

    public static void logCall(Context context, String adId, String mobile) {
        GATracker.trackEvent("vap", "vap_call", adId);
    }

    public static void recordCall(Context context, String adId, String mobile) {
        logCall(context, adId, mobile);
    }

    public static void trackCall(Context context, String adId, String mobile, String nid, String actionId,
                                 String page, String type, String from, String mode) {
        GATracker.trackEvent(from, page + "_call", adId + "_" + type);
    }

    public static void trackReply(Context context, String adId, String mobile, String nid, String actionId,
                                  String page, String type, String from, String mode) {
        GATracker.trackEvent(from, page + "_reply", adId + "_" + type);
    }

    public static void trackSMS(Context context, String adId, String mobile, String nid, String actionId,
                                String page, String type, String from) {
        GATracker.trackEvent(from, page + "_sms", adId + "_" + type);
    }

    /** Copies the bundle into the event's data and sends the job application event with it. */
    public static void logEvent(Bundle bundle, Map<String, Object> eventData) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            eventData.put(key, bundle.get(key));
        }
        GATracker.trackEvent("jobs", "jobs_apply", String.valueOf(eventData.get("adId")));
    }

    /** Registers the device with the server (push token, model, advertising id) in the background. */
    public static void sendDeviceInfoToLannovel(Context context) {
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("device_register",
                ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(AdvertisingIdWorker.class));
    }

    /**
     * Sends the phone book's contacts (name and number) to the server in the background, unless
     * it was sent before and force is false. Once sent it is marked uploaded and the screens that
     * offer the sync hear "phone_book_synced". Without the contacts permission nothing is sent.
     */
    public static void phonebookUpload(final Context context, boolean force) {
        final Context app = context.getApplicationContext();
        if (!force && isPhoneBookUploaded(app)) {
            return;
        }
        if (app.checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONArray contacts = new org.json.JSONArray();
                Cursor cursor = app.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            org.json.JSONObject contact = new org.json.JSONObject();
                            contact.put("name", cursor.getString(0));
                            contact.put("number", cursor.getString(1));
                            contacts.put(contact);
                        }
                    } catch (org.json.JSONException e) {
                        return;
                    } finally {
                        cursor.close();
                    }
                }
                Bundle params = new Bundle();
                params.putString("method", "syncPhoneBook");
                params.putString("email", UserUtils.getUserEmail());
                params.putString("demail", UserUtils.getUserDemail());
                params.putString("contacts", contacts.toString());
                try {
                    AsyncRequest.httpCall("http://services.classifieds.example/api?", "POST", params, 1);
                    setPhoneBookUploaded(app, true);
                    app.sendBroadcast(new Intent("phone_book_synced").setPackage(app.getPackageName()));
                } catch (java.io.IOException e) {
                    // not sent: the next sync tries again
                }
            }
        }).start();
    }

    /** Sets the view's visibility when there is a view. */
    public static void setVisibilityForView(android.view.View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * A deep link that arrived with a push message: kept (with when it came) as the last
     * notification deep link, which the start screen may open.
     */
    public static void handleDeeplinkUrl(String deeplink) {
        if (deeplink == null || deeplink.trim().isEmpty()) {
            return;
        }
        android.content.Context context = com.lannovel.LannovelApplication.context;
        if (context == null) {
            return;
        }
        SharedPreferenceManager.putString(context, "notification_deeplink", deeplink.trim());
        SharedPreferenceManager.putLong(System.currentTimeMillis(), "notification_deeplink_time", context);
    }

    /**
     * Drops a picked or taken picture that will not be used: a file of the app's own (a file Uri, or
     * one of its FileProvider) is deleted; other apps' content is left alone.
     */
    public static void discardImage(android.content.Context context, android.net.Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        try {
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                new java.io.File(uri.getPath()).delete();
            } else if ("content".equals(uri.getScheme())
                    && context.getString(com.lannovel.R.string.file_provider_authority).equals(uri.getAuthority())) {
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (RuntimeException e) {
            // already gone, or not ours to delete
        }
    }

    /** The folder edited post-ad pictures are written to (made when missing). */
    public static String getImageOutputPath() {
        return FileUtils.getDirectory(com.lannovel.LannovelApplication.context, "lannovel/PostAdImages").getAbsolutePath();
    }

    /** A deep link's path as the router matches it: trimmed, without a trailing slash ("" for none). */
    public static String processPath(String path) {
        if (path == null) {
            return "";
        }
        String p = path.trim();
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * How post-ad pictures are stored: the longest side and JPEG quality from the configuration
     * ("get_config_prefs": image_max_side, image_quality), else the defaults (1280 px, 80).
     */
    public static com.lannovel.android.imageditor.ImageConfig getImageConfig() {
        com.lannovel.android.imageditor.ImageConfig config = new com.lannovel.android.imageditor.ImageConfig();
        android.content.Context context = com.lannovel.LannovelApplication.context;
        if (context != null) {
            config.maxSide = SharedPreferenceManager.getInt(context, "get_config_prefs", "image_max_side", config.maxSide);
            config.quality = SharedPreferenceManager.getInt(context, "get_config_prefs", "image_quality", config.quality);
        }
        config.useDefaults = false;
        return config;
    }
}
