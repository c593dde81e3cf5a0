/*
 * Sends the getConfiguration request and applies its answer. The answer's config and abConfig
 * objects are spread across several SharedPreferences files, the KeyValue store, GATracker custom
 * dimensions, AnalyticsManager and a few static fields. fetchConfiguration only sends the request.
 * ConfigurationCallback, a GenericCallback, hands the parsed JsonObject to applyConfiguration,
 * which runs the save and apply methods one after another in a fixed order, with the signature
 * check first. Many values pass through getConfigValue, which turns booleans into "1" or "0" and
 * arrays into comma text; callers often split that text back into string sets. Many settings are
 * rewritten on every call, so a key the server stops sending falls back to an empty or default
 * value. Others are written only when present or non-empty, and those keep their earlier value.
 */
package com.lannovel.api;

import listeners.ErrorRetryListener;

import callbacks.AuthCallbackHandler;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import androidx.security.crypto.EncryptedSharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.RecentCategoryHelper;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.AnalyticsMetadata;
import com.lannovel.android.analytics.PeriodicDispatchPolicy;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.constant.AppUrls;
import com.lannovel.events.Event;
import com.lannovel.geo_fence.GeoFenceUtils;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.Location;
import com.lannovel.old.models.getAllCategories.GetAllCategories;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that copy the getConfiguration response (config and abConfig) into preferences,
 * KeyValue, analytics dimensions and in-memory fields. Every method uses LannovelApplication.context,
 * so none can run before it is set.
 */
public class ConfigurationApiHelper {

    /**
     * Builds a GET request to the getConfiguration endpoint with the builder's basic headers and
     * basic params switched on, then executes it. Gson turns the body into a JsonObject, which
     * reaches callbackListener through an AuthCallbackHandler wrapped around it. Nothing is stored
     * here. What happens to the result depends on the listener passed in; a ConfigurationCallback,
     * for example, forwards it to applyConfiguration.
     */
    public static void fetchConfiguration(final GenericCallback callbackListener) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.GET;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v1/getConfiguration";
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        new LannovelRequest(builder).execute(new AuthCallbackHandler(callbackListener, 0),
                new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /** Applies each fetched configuration (off the main thread, see GenericCallback.Adapter). */
    public static class ConfigurationCallback extends GenericCallback.Adapter<JsonObject> {
        @Override
        public void onResult(JsonObject response) {
            // Passes the response on unchanged, even a null one; applyConfiguration turns a null
            // or partial response into empty objects, so every step still runs.
            applyConfiguration(response);
        }
    }

    /**
     * Applies a getConfiguration response: its "config" and "abConfig" objects (an absent one
     * reads as empty). The app's signature is checked first; on a mismatch the process ends and
     * nothing else is applied.
     */
    public static void applyConfiguration(JsonObject response) {
        // A null response, a missing member or a member that is not a JSON object (an array or a
        // string, say) each becomes a fresh empty JsonObject. No step below receives a null config
        // or abConfig, and getConfigValue and config.has depend on that.
        JsonObject config = response != null && response.get("config") instanceof JsonObject
                ? response.getAsJsonObject("config") : new JsonObject();
        JsonObject abConfig = response != null && response.get("abConfig") instanceof JsonObject
                ? response.getAsJsonObject("abConfig") : new JsonObject();
        // Must stay first. On a hash mismatch this call posts a notification and kills the
        // process, so no later step writes settings from this response.
        verifyAppSignature(config);
        // The steps run one after another with no try/catch around them. An exception in one step,
        // such as a NumberFormatException from a numeric field in applyAnalyticsConfig or
        // applyChatConfig, skips every step after it. Moving a call therefore changes which
        // settings survive a malformed response.
        handleLogoutConfig(config);
        applyUpgradeConfig(config);
        applyAnalyticsConfig(config);
        saveHomePageConfig(config, abConfig);
        // Several steps take both objects. Variant letters come from abConfig and plain settings
        // from config, even inside the same method.
        applyAbTestAndSettingsConfig(config, abConfig);
        saveAppIndexingTitles(config);
        // May start a background getAllCategories request when the category version changed.
        applyCityAndCategoryConfig(config);
        saveServicingCities(config);
        applyChatConfig(config, abConfig);
        applyEscrowConfig(config, abConfig);
        applyGeofenceConfig(config);
        applyCategoryTileConfig(config, abConfig);
        applyInteractivePostAdConfig(config, abConfig);
        applyJobsConfig(config);
        applyLandingDeeplinkConfig(config);
        applyMonetizationConfig(config, abConfig);
        applyNotificationStackConfig(config);
        applyPostAdResumeConfig(config);
        applyQuikrxConfig(config);
        applySnbAdsConfig(config);
        applyMandatoryVerificationConfig(config);
        applyWebviewVapConfig(config);
    }

    /**
     * Reads key from config as text, whatever its JSON type. A boolean becomes "1" or "0", any
     * other primitive becomes its string form, and an array becomes the comma-joined text of its
     * primitive elements. A missing key, an object or a JSON null returns defaultValue. Examples:
     * true gives "1", 42 gives "42", ["5", 7, {}] gives "5,7", and [] gives "". config itself must
     * not be null.
     */
    public static String getConfigValue(JsonObject config, String key, String defaultValue) {
        if (!config.has(key)) {
            return defaultValue;
        }

        JsonElement configElement = config.get(key);
        boolean isPrimitive = configElement instanceof JsonPrimitive;
        // Checked before the general primitive case, because getAsString on a boolean would give
        // "true" or "false". Callers compare the result with "1" (rate_us,
        // urbanladder_promotion_escrow) or pass it to parseInt (chat_data_analysis), and both need
        // the "1"/"0" form.
        if (isPrimitive && configElement.getAsJsonPrimitive().isBoolean()) {
            return configElement.getAsBoolean() ? "1" : "0";
        }

        if (isPrimitive) {
            return configElement.getAsString();
        }

        if (configElement instanceof JsonArray) {
            StringBuilder stringBuilder = new StringBuilder();
            JsonArray array = configElement.getAsJsonArray();
            for (JsonElement jsonElement : array) {
                if (jsonElement instanceof JsonPrimitive) {
                    // The separator is written only once something is already in the builder, so
                    // skipped nested arrays and objects leave no empty slots. ["a", {}, "b"] gives
                    // "a,b", not "a,,b".
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(jsonElement.getAsString());
                }
            }

            return stringBuilder.toString();
        }
        // Reached for a JSON object and for an explicit JSON null. config.has is true for a null
        // member, so the primitive and array tests above reject it.
        return defaultValue;
    }

    public static void saveHomePageConfig(JsonObject config, JsonObject abConfig) {
        // property name for homepage is 'rcm_module_cities'
        String popularTagCities = getConfigValue(config, "rcm_module_cities", "");
        // Written even when empty, so a response without rcm_module_cities clears the list saved
        // by an earlier fetch.
        SharedPreferenceManager.putString(LannovelApplication.context, "tm_popular", popularTagCities);

        // property name for homepage ab test is 'rcm_module'
        String popularTagCitiesAb = getConfigValue(abConfig, "rcm_module", "");
        // The abConfig key rcm_module is stored under tm_popular_ab, next to the config value
        // under tm_popular.
        SharedPreferenceManager.putString(LannovelApplication.context, "tm_popular_ab", popularTagCitiesAb);

        boolean viewSimilar = JsonHelper.getBoolean(config, "similar_ads_vap_V2", false);
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "lannovel_similar", viewSimilar);

        String bazzarPopupAbTest = getConfigValue(abConfig, "personalised_homepage_variant", "");
        // These three abConfig variants go to the get_config_prefs file rather than the default
        // preferences, so readers must look them up there. An absent variant stores an empty
        // string.
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "get_config_prefs", "personalised_homepage_variant", bazzarPopupAbTest);

        String hpCrossCategoryComponent = getConfigValue(abConfig, "hp_cross_category_component", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "get_config_prefs", "hp_cross_category_component", hpCrossCategoryComponent);

        String snbCrossCategoryComponent = getConfigValue(abConfig, "snb_cross_category_component", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "get_config_prefs", "snb_cross_category_component", snbCrossCategoryComponent);
    }

    /**
     * Compares each of the three analytics settings in config with the value stored under the same
     * key. If any differs, it saves the new value and rebuilds the AnalyticsManager metadata. Each
     * value is parsed from its string form, so "600000" and 600000 both work, but "10.5" or true
     * throws NumberFormatException. A key absent from config leaves both its stored value and the
     * schedule untouched.
     */
    public static void applyAnalyticsConfig(JsonObject config) {
        final String DISPATCH_INTERVAL_KEY = "analytics_dispatch_interval";
        final String SESSION_TIMEOUT_KEY = "analytics_session_timeout";
        final String EVENT_THRESHOLD_KEY = "analytics_event_threshold";

        boolean isScheduleChanged = false;
        long newDispatchInterval;
        if (config.has(DISPATCH_INTERVAL_KEY)) {
            newDispatchInterval = Long.parseLong(config.get(DISPATCH_INTERVAL_KEY).getAsString());
            // The stored value is read with -1 as its fallback, so the first value ever received
            // always counts as a change.
            long oldDispatchInterval = SharedPreferenceManager.getLong(
                    LannovelApplication.context, DISPATCH_INTERVAL_KEY, -1);
            if (newDispatchInterval != oldDispatchInterval) {
                // putLong takes value, key, context in that order, unlike putInt further down. The
                // value is saved before the metadata is rebuilt so that the reads at the end pick
                // it up.
                SharedPreferenceManager.putLong(
                        newDispatchInterval, DISPATCH_INTERVAL_KEY, LannovelApplication.context);
                isScheduleChanged = true;
            }
        }

        long newSessionTimeout;
        if (config.has(SESSION_TIMEOUT_KEY)) {
            newSessionTimeout = Long.parseLong(config.get(SESSION_TIMEOUT_KEY).getAsString());
            long oldSessionTimeout = SharedPreferenceManager.getLong(
                    LannovelApplication.context, SESSION_TIMEOUT_KEY, -1);
            if (newSessionTimeout != oldSessionTimeout) {
                SharedPreferenceManager.putLong(
                        newSessionTimeout, SESSION_TIMEOUT_KEY, LannovelApplication.context);
                isScheduleChanged = true;
            }
        }

        int newEventCountThreshold;
        if (config.has(EVENT_THRESHOLD_KEY)) {
            // The threshold is parsed as an int, so "5" works but "5.0" throws. It is compared
            // with the stored int widened to long.
            newEventCountThreshold = Integer.parseInt(config.get(EVENT_THRESHOLD_KEY).getAsString());
            long oldEventCountThreshold = SharedPreferenceManager.getInt(
                    LannovelApplication.context, EVENT_THRESHOLD_KEY, -1);
            if (newEventCountThreshold != oldEventCountThreshold) {
                SharedPreferenceManager.putInt(
                        LannovelApplication.context, "analytics_event_threshold", newEventCountThreshold);
                isScheduleChanged = true;
            }
        }

        // Only a real change rebuilds the metadata. With 600000 stored and "600000" received,
        // nothing is set. With "900000" received, the interval is saved and all three settings are
        // read back.
        if (isScheduleChanged) {
            LannovelApplication context = LannovelApplication.instance;
            AnalyticsMetadata metadata = new AnalyticsMetadata();
            AnalyticsMetadata.DispatchScope dispatchScope = AnalyticsMetadata.DispatchScope.SESSION;
            if (dispatchScope == null) {
                throw new IllegalArgumentException("DispatchScope cannot be null");
            }
            metadata.dispatchScope = dispatchScope;
            // Values are read back from preferences rather than taken from the locals, because a
            // setting missing from this response keeps its earlier stored value. The fallbacks
            // 1800000, 1800000 and 5 apply only to a setting that was never stored.
            long dispatchInterval = SharedPreferenceManager.getLong(context, DISPATCH_INTERVAL_KEY, 1800000L);
            metadata.dispatchPolicy = new PeriodicDispatchPolicy(dispatchInterval);
            metadata.sessionTimeout = SharedPreferenceManager.getLong(context, SESSION_TIMEOUT_KEY, 1800000L);
            metadata.eventCountThreshold = SharedPreferenceManager.getInt(context, EVENT_THRESHOLD_KEY, 5);
            // A new AnalyticsMetadata with SESSION dispatch scope is handed over on every change;
            // no earlier metadata object is modified.
            AnalyticsManager.getInstance(context).setMetadata(metadata);
        }
    }

    public static void applyAbTestAndSettingsConfig(JsonObject config, JsonObject abConfig) {
        final Context context = LannovelApplication.context;

        String rate_us = getConfigValue(config, "rate_us", "");
        // True only for "1", compared case-insensitively. A boolean true also arrives as "1"
        // through getConfigValue, while the text "true" or an absent key stores false.
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "rate_us", rate_us.equalsIgnoreCase("1"));

        String postAdVapSwipeSimilar = getConfigValue(abConfig, "vap_swipe_similar", "");
        // Only an exact "A" stores true; any other variant or an absent one stores false.
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "vap_swipe_similar", postAdVapSwipeSimilar.equals("A"));

        // postAd category detection model tracking
        String sCategoryDetecitionVariant = getConfigValue(abConfig, "category_detection", "");
        // The variant is saved first and then read back with "D" as the fallback, so the switch
        // works on what the preferences now hold. A stored value outside A to D matches no case
        // and leaves the group empty, so dimension 23 receives an empty string.
        SharedPreferenceManager.putString(LannovelApplication.context, "category_detection", sCategoryDetecitionVariant);
        sCategoryDetecitionVariant = SharedPreferenceManager.getString(LannovelApplication.context, "category_detection", "D");
        String categoryDetectionGroup = "";
        switch (sCategoryDetecitionVariant) {
            case "A":
                categoryDetectionGroup = "test_a";
                break;
            case "B":
                categoryDetectionGroup = "test_b";
                break;
            case "C":
                categoryDetectionGroup = "wt_control";
                break;
            case "D":
                categoryDetectionGroup = "control";
                break;
        }
        GATracker.setCustomDimension(23, categoryDetectionGroup);

        final String categorySearchTestOfVapVariant = getConfigValue(abConfig, "similarads_icon_vap_test", "");
        boolean switchState = false;
        final String categorySearchTestOfVapVariantGroup = "similarads_icon_vap_test";
        String abTestGroup = "";
        // Several tests in this method use this three-way mapping. "A" is the test group and turns
        // the preference on, "B" is wt_control, and anything else, absence included, is control
        // with the preference off.
        switch (categorySearchTestOfVapVariant) {
            case "A":
                abTestGroup = "test";
                switchState = true;
                break;
            case "B":
                abTestGroup = "wt_control";
                break;
            default:
                abTestGroup = "control";
                break;
        }
        // Written to get_config_prefs under the test's own name, not to the default preferences.
        SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "get_config_prefs", categorySearchTestOfVapVariantGroup, switchState);
        GATracker.setCustomDimension(15, abTestGroup);

        // ProfilePage - Edit/Delete functionality for email/mobile
        JsonObject accountSettingsObject = JsonHelper.getJsonObject(config, "account_settings");
        // hide_edit_email
        JsonElement jsonElement = accountSettingsObject.get("hide_edit_email");
        // Each of the four account flags is written only when present as a primitive, so an absent
        // flag keeps its stored value. getAsBoolean on a non-boolean primitive parses its text:
        // "true" gives true, but the number 1 gives false.
        if (jsonElement != null && jsonElement instanceof JsonPrimitive) {
            SharedPreferenceManager.putBoolean(context, "acs_hide_edit_email", jsonElement.getAsBoolean());
        }
        // hide_edit_mobile
        jsonElement = accountSettingsObject.get("hide_edit_mobile");
        if (jsonElement != null && jsonElement instanceof JsonPrimitive) {
            SharedPreferenceManager.putBoolean(context, "acs_hide_edit_mobile", jsonElement.getAsBoolean());
        }
        // hide_delete_email
        jsonElement = accountSettingsObject.get("hide_delete_email");
        if (jsonElement != null && jsonElement instanceof JsonPrimitive) {
            SharedPreferenceManager.putBoolean(context, "acs_hide_delete_email", jsonElement.getAsBoolean());
        }
        // hide_delete_mobile
        jsonElement = accountSettingsObject.get("hide_delete_mobile");
        if (jsonElement != null && jsonElement instanceof JsonPrimitive) {
            SharedPreferenceManager.putBoolean(context, "acs_hide_delete_mobile", jsonElement.getAsBoolean());
        }

        // Profile page limits
        SharedPreferenceManager.putInt(context, "add_email_max_limit",
                JsonHelper.getInt(-1, config, "add_email_max_limit"));
        // These integer limits are written on every fetch, so the stored value always follows what
        // JsonHelper.getInt returns for the current response, including when the key is absent.
        SharedPreferenceManager.putInt(context, "add_mobile_max_limit",
                JsonHelper.getInt(-1, config, "add_mobile_max_limit"));

        SharedPreferenceManager.putInt(context, "showSearchBarMinLength",
                JsonHelper.getInt(-1, config, "showSearchBarMinLength"));

        SharedPreferenceManager.putInt(context, "min_zoom",
                JsonHelper.getInt(-1, config, "min_zoom"));

        final String adsNearByAbTest = getConfigValue(abConfig, "ads_near_by", "");
        // The raw variant is stored before it is mapped, so readers can still see the exact
        // letter.
        SharedPreferenceManager.putString(context, "ads_near_by", adsNearByAbTest);

        String chatTestGroup = "";
        // Unlike the tests around it, wt_control here is "C", and a "B" variant falls into
        // control.
        switch (adsNearByAbTest) {
            case "A":
                chatTestGroup = "test";
                break;
            case "C":
                chatTestGroup = "wt_control";
                break;
            default:
                chatTestGroup = "control";
                break;
        }
        GATracker.setCustomDimension(18, chatTestGroup);

        final String prefKeyImageUploadTest = "image_upload_test";
        boolean prefValueImageUploadTest = false;
        String imageUploadTestGroup = "";
        String imageUploadTest = getConfigValue(abConfig, prefKeyImageUploadTest, "");
        switch (imageUploadTest) {
            case "A":
                prefValueImageUploadTest = true;
                imageUploadTestGroup = "test";
                break;
            case "B":
                imageUploadTestGroup = "wt_control";
                break;
            default:
                imageUploadTestGroup = "control";
                break;
        }
        // The image upload flag is true only for "A". The group goes to dimension 24 even when it
        // is control.
        SharedPreferenceManager.putBoolean(context, prefKeyImageUploadTest, prefValueImageUploadTest);
        GATracker.setCustomDimension(24, imageUploadTestGroup);

        // cities of which ads should be disabled
        if (config.has("disabled_cities")) {
            JsonElement disabledCitiesElement = config.get("disabled_cities");
            if (disabledCitiesElement instanceof JsonObject) {
                JsonObject disabledCitiesObject = config.get("disabled_cities").getAsJsonObject();
                SharedPreferenceManager.putString(context, "disabled_cities",
                        new Gson().toJson(disabledCitiesObject));
            } else {
                SharedPreferenceManager.putString(context, "disabled_cities", "");
            }
        } else {
            SharedPreferenceManager.putString(context, "disabled_cities", "");
        }

        // postAd mobile verification ab test
        final String prefKeyPostAdMobileVerificationAbTest = "postad_mob_verification_test";
        final String chatMandatoryMobTest = getConfigValue(abConfig, "postad_mob_verification_test", "");
        String chatTest = "";
        boolean prefValueMobileVerTest = false;
        switch (chatMandatoryMobTest) {
            case "A":
                prefValueMobileVerTest = true;
                chatTest = "test";
                break;
            case "B":
                chatTest = "wt_control";
                break;
            default:
                chatTest = "control";
                break;
        }
        // Same mapping as the other tests: only "A" stores true. The group label goes to dimension
        // 25.
        SharedPreferenceManager.putBoolean(context, prefKeyPostAdMobileVerificationAbTest, prefValueMobileVerTest);
        GATracker.setCustomDimension(25, chatTest);

		long loginDisplayInterval = JsonHelper.getLong(config, "loginDisplayInterval");
		SharedPreferenceManager.putLong(loginDisplayInterval, "loginDisplayInterval",
				LannovelApplication.context);

        // Personalised Homepage cat tiles version
        SharedPreferenceManager.putInt(context, "hp_category_tiles_version",
                JsonHelper.getInt(-1, config, "hp_category_tiles_version"));

        // Login page categories
        JsonArray loginCategoriesJsonArray = JsonHelper.getJsonArray(config, "chat_login_categories");
        // A new set is built on every fetch, so the stored chat login categories are replaced
        // wholesale, not merged with earlier ones.
        Set<String> chatLoginCategorySet = new HashSet<>();
        JsonHelper.addToSet(loginCategoriesJsonArray, chatLoginCategorySet);
        SharedPreferenceManager.putStringSet("chat_login_categories", chatLoginCategorySet);

        String horizontalMobileViewEnableAb = getConfigValue(abConfig, "horizontal_chat_login_form", "");
        // The raw variant letter is stored; nothing here maps it to a flag or dimension.
        SharedPreferenceManager.putString(context, "horizontal_chat_login_form", horizontalMobileViewEnableAb);

        String searchCatDetectionAbTest = getConfigValue(abConfig, "search_cat_detect_ab_test", "");
        // Stored under search_cat_detect_ab_model_3, a key that differs from the abConfig name, so
        // readers must use that key.
        SharedPreferenceManager.putString(context, "search_cat_detect_ab_model_3", searchCatDetectionAbTest);
        // Variants other than B and C set dimension 35 to an empty string, overwriting any label
        // set earlier in the process.
        switch (searchCatDetectionAbTest) {
            case "C":
                GATracker.setCustomDimension(35, "c10searchCatDetModel3");
                break;
            case "B":
                GATracker.setCustomDimension(35, "t10searchCatDetModel3");
                break;
            default:
                GATracker.setCustomDimension(35, "");
                break;
        }

        // These three lists may arrive as comma text or as JSON arrays. getConfigValue turns both
        // forms into comma text, which is split into sets below.
        String webpageVapEnabledConfig = getConfigValue(config, "webpage_vap_enabled_cat_subcat", "");

        String webpageCityEnabledConfig = getConfigValue(config, "show_webview_vap_for_city_id", "");
        String webpageJobsCatEnabledConfig = getConfigValue(config, "show_webview_vap_for_job_role", "");

        Set<String> web_vap_enabled_cat_subcat = new HashSet<>();
        // The emptiness check matters because "".split(",") returns one empty string, which would
        // put "" into the set. split does not trim, so "12, 34" yields "12" and " 34".
        if (!TextUtils.isEmpty(webpageVapEnabledConfig)) {
            web_vap_enabled_cat_subcat.addAll(Arrays.asList(webpageVapEnabledConfig.split(",")));
        }

        Set<String> web_vap_enabled_city_id = new HashSet<>();
        if (!TextUtils.isEmpty(webpageCityEnabledConfig)) {
            web_vap_enabled_city_id.addAll(Arrays.asList(webpageCityEnabledConfig.split(",")));
        }

        Set<String> web_vap_enabled_jobs_cats = new HashSet<>();
        if (!TextUtils.isEmpty(webpageJobsCatEnabledConfig)) {
            web_vap_enabled_jobs_cats.addAll(Arrays.asList(webpageJobsCatEnabledConfig.split(",")));
        }

        // The three sets are saved on every fetch, empty ones included, so the stored sets always
        // match the latest response.
        SharedPreferenceManager.putStringSet("webpage_vap_enabled_cat_subcat", web_vap_enabled_cat_subcat);

        SharedPreferenceManager.putStringSet("show_webview_vap_for_city_id", web_vap_enabled_city_id);

        SharedPreferenceManager.putStringSet("show_webview_vap_for_job_role", web_vap_enabled_jobs_cats);

        String showWhatsappWidgetAb = getConfigValue(abConfig, "show_whatsapp_pack_widget_above_premium_packs", "");
        // Only an exact "B" stores false; any other variant, absence included, stores true.
        if ("B".equals(showWhatsappWidgetAb)) {
            SharedPreferenceManager.putBoolean(context, "show_whatsapp_pack_widget_above_premium_packs", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "show_whatsapp_pack_widget_above_premium_packs", true);
        }

        String priceUpdateAdditionalPackAb = getConfigValue(abConfig, "update_price_for_additional_pack_selection", "");
        // This test has the opposite default to the one above: only "B" stores true, and
        // everything else stores false.
        if ("B".equals(priceUpdateAdditionalPackAb)) {
            SharedPreferenceManager.putBoolean(context, "update_price_for_additional_pack_selection", true);
        } else {
            SharedPreferenceManager.putBoolean(context, "update_price_for_additional_pack_selection", false);
        }

        JsonObject premiumProducts = JsonHelper.getJsonObject(config, "postAdPremiumProducts");
        // String.valueOf saves the object as its JSON text for readers to parse back.
        SharedPreferenceManager.putString(context, "postAdPremiumProducts", String.valueOf(premiumProducts));
    }

    /**
     * Save app indexing home page titles
     */
    public static void saveAppIndexingTitles(JsonObject config) {
        Context context = LannovelApplication.context;
        JsonObject appIndexingTitlesJsonObject = JsonHelper.getJsonObject(config, "app_indexing_hp_titles");
        // Each title is stored in get_config_prefs under "app_indexing_hp_titles" followed by its
        // key with no separator, so key "cars" becomes "app_indexing_hp_titlescars". Entries with
        // empty keys are skipped, and keys the server drops are never removed.
        for (Map.Entry<String, JsonElement> appIndexhomePageTitles :
                appIndexingTitlesJsonObject.entrySet()) {
            if (!TextUtils.isEmpty(appIndexhomePageTitles.getKey())) {
                JsonElement value = appIndexhomePageTitles.getValue();
                // A value that is an object, array or JSON null is stored as an empty string, so
                // getAsString is never called on it.
                String valueString = value instanceof JsonPrimitive ? appIndexhomePageTitles.getValue().getAsString() : "";
                SharedPreferenceManager.putStringInFile(context, "get_config_prefs",
                        "app_indexing_hp_titles" + appIndexhomePageTitles.getKey(),
                        valueString);
            }
        }
    }

    /**
     * Verify App Signature; on mismatch notify the user and kill the process
     */
    public static void verifyAppSignature(JsonObject config) {
        String appSignatureHash = JsonHelper.getString(config, "appSignatureHash", "");
        JsonHelper.getString(config, "appSignatureHashDebug", "");
        try {
            // Every signing certificate is hashed and compared in turn. The first match returns at
            // once, and the rest of applyConfiguration then runs.
            PackageInfo info = LannovelApplication.context.getPackageManager().getPackageInfo(LannovelApplication.context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is the standard Java name for SHA-1. A new MessageDigest is created for
                // each signature, so no certificate's bytes mix into another's hash.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends its output with a newline, and trim removes it so that the
                // text can equal the configured hash exactly.
                String realSignatureHash = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();

                if (realSignatureHash.equals(appSignatureHash)) {
                    return;
                }
            }
        } catch (Exception e) {
            // treated as a signature mismatch
        }

        // Reached when no certificate matched or when anything above threw. The notification uses
        // the Lannovel_default channel and the fixed id 103, so a repeated mismatch replaces the
        // earlier notification instead of adding one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(LannovelApplication.context, "Lannovel_default");
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentTitle(LannovelApplication.context.getString(R.string.notify_piracy));
        builder.setContentText(LannovelApplication.context.getString(R.string.notify_piracy_message));
        builder.setColor(LannovelApplication.context.getResources().getColor(R.color.original_app_color));
        // DEFAULT_ALL turns on sound, vibration and lights together.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(LannovelApplication.context.getString(R.string.notify_piracy));
        bigTextStyle.bigText(LannovelApplication.context.getString(R.string.notify_piracy_message));

        builder.setStyle(bigTextStyle);
        NotificationManager notificationManager = (NotificationManager) LannovelApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(103, builder.build());

        // Ends this app's process once the notification is posted. The notification stays after
        // the process is gone, and no step after verifyAppSignature in applyConfiguration runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * Handle logout config
     */
    public static void handleLogoutConfig(JsonObject config) {
        final Context context = LannovelApplication.context;
        String otpClientId = getConfigValue(config, "otpClientIdMobVerify", "");
        // Stored only when non-empty, so a response without otpClientIdMobVerify keeps the id
        // saved earlier in KeyValue.
        if (!TextUtils.isEmpty(otpClientId)) {
            KeyValue.insertKeyValue(context, "otp_id_mobverify", otpClientId);
        }

        boolean isForceLogout = JsonHelper.getBoolean(config, "logout", false);
        // The isLoggedIn check means a config that keeps sending logout true signs the user out
        // and notifies only once; later fetches find no logged-in user and do nothing.
        if (isForceLogout && AuthenticationManager.INSTANCE.isLoggedIn()) {
            AuthenticationManager.INSTANCE.logOut();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Lannovel_default");
            builder.setSmallIcon(R.drawable.ic_notification_info);

            builder.setContentTitle(context.getString(R.string.logout_notification_title));
            builder.setContentText(context.getString(R.string.logout_notification_text));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the fixed id 101, so a newer logout notification replaces an older one.
            notificationManager.notify(101, builder.build());
        }
    }

    /**
     * Saves advisory texts and a few URLs, then compares the server's city, category and location
     * version strings with stored ones. A changed city version only raises flags on
     * LannovelApplication.user. A changed category version also starts a getAllCategories request.
     * A changed location version resets the stored locations at once. Versions are compared as
     * plain text with compareTo, so "10" and "010" count as different.
     */
    public static void applyCityAndCategoryConfig(JsonObject config) {
        final Context context = LannovelApplication.context;

        // read the advisory message from server and save it
        if (config != null && JsonHelper.getString(config, "advisory_message", "") != null) {
            SharedPreferenceManager.putString(context, "advisory_message", getConfigValue(config, "advisory_message", ""));
        }

        if (config != null && JsonHelper.getString(config, "payment_advisory_message", "") != null) {
            SharedPreferenceManager.putString(context, "payment_advisory_message", getConfigValue(config, "payment_advisory_message", ""));
        }

        // read the city info from the server response
        String latestCityVersion = getConfigValue(config, "city", "");

        // if new city version info is available, set the flag in Application class so that city api can be called later
        if (latestCityVersion != null && latestCityVersion.length() > 0) {
            // ctv is read here but not written. The new version is kept in memory on
            // LannovelApplication.user, together with the update flag. With "12" stored and "13"
            // received, both fields are set; equal text sets nothing.
            if ((SharedPreferenceManager.getString(context, "ctv", "")).compareTo(latestCityVersion) != 0) {
                LannovelApplication.user._bApiUpdateAvailableForCity = true;
                LannovelApplication.user._sLatestCityVersion = latestCityVersion;
            }
        }

        if (JsonHelper.getString(config, "for_businesses_url", "") != null) {
            SharedPreferenceManager.putString(context, "drawer_for_business", getConfigValue(config, "for_businesses_url", ""));
        }

        if (JsonHelper.getString(config, "pets_terms_and_conditions", "") != null) {
            SharedPreferenceManager.putString(context, "pets_terms_and_conditions", getConfigValue(config, "pets_terms_and_conditions", ""));
        }

        if (JsonHelper.getString(config, "lead_offering_page_cats", "") != null) {
            SharedPreferenceManager.putString(context, "lead_offering_page_cats", getConfigValue(config, "lead_offering_page_cats", ""));
        }

        int notificationExpiryDays = JsonHelper.getInt(-1, config, "notification_expiry");
        // Writes only when the value differs from the stored one, which is read with 0 as its
        // fallback.
        if (SharedPreferenceManager.getInt(context, "notification_expiry", 0)
                != notificationExpiryDays) {
            SharedPreferenceManager.putInt(context, "notification_expiry", notificationExpiryDays);
        }

        // read the category info from the server response
        String latestCatVersion = getConfigValue(config, "category", "");

        // if new cat version info is available, update timestamp to load cat in bg
        if (latestCatVersion != null && latestCatVersion.length() > 0) {
            // The stored category version falls back to "-1", so a first run with any server
            // version counts as a change.
            String currentCatVersion = SharedPreferenceManager.getString(context, "catv", "-1");
            if (currentCatVersion.compareTo(latestCatVersion) != 0) {
                LannovelApplication.user._bApiUpdateAvailableForCategory = true;
                LannovelApplication.user._sLatestCategoryVersion = latestCatVersion;
                LannovelApplication application = LannovelApplication.instance;
                try {
                    // check if categories were already loaded for the given version, if not load them in bg
                    List<Data> categories = Category.getPlainCategories(application);
                    // Inside this branch the two versions already differ, so the request is sent.
                    // The ErrorRetryListener is built with the application and the new version,
                    // and Gson parses the body into GetAllCategories. catv is not written in this
                    // method.
                    if (categories.size() == 0 || !latestCatVersion.equals(currentCatVersion)) {
                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        Request.Builder requestBuilder = builder.requestBuilder;
                        requestBuilder.method = Method.GET;
                        requestBuilder.url = "https://api.marketplace.example/mqdp/v1/category/getAllCategories";
                        builder.appendBasicParams = true;
                        builder.appendBasicHeaders = true;
                        new LannovelRequest(builder).execute(
                                new ErrorRetryListener(application, latestCatVersion),
                                new GsonResponseBodyConverter<>(GetAllCategories.class));
                    }
                } catch (Exception e) {
                    // category loading is retried on a later configuration fetch
                }
            }
            else {
                // When the versions match, the next background category load is set to now plus
                // 86,400,000 ms (60·60·24·1000), stored as decimal text. For example, a current
                // time of 1,000 ms stores "86401000".
                SharedPreferenceManager.putString(context, "loadcat_in_bg_timestamp", String.valueOf(System.currentTimeMillis() + (60 * 60 * 24 * 1000))); // add 24 hours to current time before performing next category load
            }
        }

        // read the location info from the server response
        String latestLocationVersion = getConfigValue(config, "location", "");

        // if new location version info is available, reset the stored locations
        if (latestLocationVersion != null && latestLocationVersion.length() > 0) {
            // Stored locations are reset before lv is saved. If resetLocations throws, lv keeps
            // the old version, so the next fetch sees a difference and tries the reset again.
            if (KeyValue.getString(context, "lv", "").compareTo(latestLocationVersion) != 0) {
                Location.resetLocations(context);
                KeyValue.insertKeyValue(context, "lv", latestLocationVersion);
            }
        }
    }

    /**
     * Stores nine service lists as the JSON text of their arrays or objects, so ["1","2"] is saved
     * as the string ["1","2"] for readers to parse back. Every key is written on each fetch; an
     * absent key stores whatever String.valueOf makes of JsonHelper's result.
     */
    public static void saveServicingCities(JsonObject config) {
        JsonArray carServicingCities = JsonHelper.getJsonArray(config, "car_servicing_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "car_servicing_cities", String.valueOf(carServicingCities));

        JsonArray rtoServicingCities = JsonHelper.getJsonArray(config, "rto_services_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "rto_services_cities", String.valueOf(rtoServicingCities));

        JsonArray bikeServicingCities = JsonHelper.getJsonArray(config, "bike_servicing_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "bike_servicing_cities", String.valueOf(bikeServicingCities));

        JsonObject insuranceServicingCities = JsonHelper.getJsonObject(config, "vehicle_insurance_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "vehicle_insurance_cities", String.valueOf(insuranceServicingCities));

        JsonObject carFinanceServicingCities = JsonHelper.getJsonObject(config, "car_finance_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "car_finance_cities", String.valueOf(carFinanceServicingCities));

        JsonObject bikeFinanceServicingCities = JsonHelper.getJsonObject(config, "bike_finance_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "bike_finance_cities", String.valueOf(bikeFinanceServicingCities));

        JsonObject carsYardEnabledCities = JsonHelper.getJsonObject(config, "car_yard_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "car_yard_cities", String.valueOf(carsYardEnabledCities));

        JsonObject bikesPointEnabledCities = JsonHelper.getJsonObject(config, "bike_point_cities");
        SharedPreferenceManager.putString(LannovelApplication.context, "bike_point_cities", String.valueOf(bikesPointEnabledCities));

        JsonObject carVarientEnabledCities = JsonHelper.getJsonObject(config, "cnbConfigs");
        SharedPreferenceManager.putString(LannovelApplication.context, "cnbConfigs", String.valueOf(carVarientEnabledCities));
    }

    /**
     * Saves chat domains and flags, and maps the chat mandatory verification variant to a
     * preference and to dimension 26. chat_domain is written on every call, both to preferences
     * and to the in-memory AppUrls.CHAT_DOMAINS.domain, so it becomes empty when the key is
     * absent. presence_domain and chat_data_analysis keep their stored values unless a non-empty
     * value arrives.
     */
    public static void applyChatConfig(JsonObject config, JsonObject abConfig) {
        final Context context = LannovelApplication.context;

        // read the chat domains info from the server response
        String latestChatDomainVersion = getConfigValue(config, "chat_domain", "");
        SharedPreferenceManager.putString(context, "chat_domain", latestChatDomainVersion);
        // Update the chat domains in AppUrls
        AppUrls.CHAT_DOMAINS.domain = getConfigValue(config, "chat_domain", "");

        // read the chat presence domain from  the server response
        String chatPresenceDomain = getConfigValue(config, "presence_domain", "");
        if (!TextUtils.isEmpty(chatPresenceDomain)) {
            SharedPreferenceManager.putString(context, "chat_presence_domain", chatPresenceDomain);
        }
        // read the chat_data_analysis flag
        String isChatDataAnalysisEnabled = getConfigValue(config, "chat_data_analysis", "");
        if (!TextUtils.isEmpty(isChatDataAnalysisEnabled)) {
            // parseInt accepts "1" and a boolean true, which getConfigValue already turned into
            // "1". Text such as "yes" throws NumberFormatException and skips every later step of
            // applyConfiguration.
            SharedPreferenceManager.putInt(context, "chat_data_analysis", Integer.parseInt(isChatDataAnalysisEnabled));
        }

        // chat mandatory verification ab test
        final String prefKeyChatMandatoryVerificationAbTest = "chat_mandatory_mob_verification_test";
        final String chatMandatoryMobTest = getConfigValue(abConfig, "chat_mandatory_mob_verification_test", "");
        String chatTest = "";
        boolean prefValueChatManMobTest = false;
        // Same mapping as the other tests: "A" turns the preference on and is test, "B" is
        // wt_control, and anything else is control.
        switch (chatMandatoryMobTest) {
            case "A":
                prefValueChatManMobTest = true;
                chatTest = "test";
                break;
            case "B":
                chatTest = "wt_control";
                break;
            default:
                chatTest = "control";
                break;
        }
        SharedPreferenceManager.putBoolean(context, prefKeyChatMandatoryVerificationAbTest, prefValueChatManMobTest);
        GATracker.setCustomDimension(26, chatTest);
    }

    /**
     * Copies escrow, auction, cashback, discount and related settings into the default
     * preferences, the escrow_config file, get_config_prefs and KeyValue. A few abConfig variants
     * go to ABTestModule or escrow_config. Comma lists are often kept both as raw text and as
     * string sets built with an emptiness guard. Some KeyValue entries are deleted first and
     * written back only when the value is non-empty and not "0".
     */
    public static void applyEscrowConfig(JsonObject config, JsonObject abConfig) {
        String sEscrowPromotionVideoLink = getConfigValue(config, "escrow_promotional_video_link", "");
        // Several raw strings are stored under keys that differ from their JSON names, for example
        // escrow_promotional_video_link under sEscrowPromotionVideoLink. Readers must use the
        // stored key.
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowPromotionVideoLink", sEscrowPromotionVideoLink);

        String sellForMeCity = getConfigValue(config, "sell_for_me_cities", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowSellForMeCites", sellForMeCity);

        String escrowViewContactVariant = getConfigValue(abConfig, "goods_call_cta_variant", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "escrowViewContactVariant", escrowViewContactVariant);

        String escrowViewContactAllowedCities = getConfigValue(config, "goods_call_cta_cities", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "escrowViewContactAllowedCities", escrowViewContactAllowedCities);

        String myOfferLink = getConfigValue(config, "my_offer_m_site", "");
        // KeyValue keeps the previous link when the new one is empty.
        if (!TextUtils.isEmpty(myOfferLink)) {
            KeyValue.insertKeyValue(LannovelApplication.context, "my_offer_m_site", myOfferLink);
        }

        String escrowCertifiedAppVapMessages = getConfigValue(config, "escrow_certified_app_vap_messages", "");
        if (!TextUtils.isEmpty(escrowCertifiedAppVapMessages)) {
            SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_certified_app_vap_messages", escrowCertifiedAppVapMessages);
        }

        String sMaoCities = getConfigValue(config, "mao_cities", "");
        // Inserted even when empty, unlike my_offer_m_site above, so an absent mao_cities
        // overwrites the stored value with an empty string.
        KeyValue.insertKeyValue(LannovelApplication.context, "mao_city", sMaoCities);

        Set<String> sMaoCitiesSet = new HashSet<>();
        if (!TextUtils.isEmpty(sMaoCities)) {
            sMaoCitiesSet.addAll(Arrays.asList(sMaoCities.split(",")));
        }

        // The set is saved on every fetch and is empty when mao_cities is absent or empty.
        SharedPreferenceManager.putStringSet("escrowCities", sMaoCitiesSet);

        SharedPreferenceManager.putString(LannovelApplication.context, "chat_mao_merger_cities", getConfigValue(config, "chat_mao_merger_cities", ""));

        String chatMaoMergeAbTest = getConfigValue(abConfig, ABTestModule.CHAT_MAO_MERGER, "");
        // ABTestModule keeps its previous variant when the response carries none.
        if (!TextUtils.isEmpty(chatMaoMergeAbTest)) {
            ABTestModule.setVariant(LannovelApplication.context, ABTestModule.CHAT_MAO_MERGER, chatMaoMergeAbTest);
        }

        String whatsappCities = getConfigValue(config, "android_whatsapp_cities", "");
        Set<String> whatsappCitiesSet = new HashSet<>();
        if (!TextUtils.isEmpty(whatsappCities)) {
            whatsappCitiesSet.addAll(Arrays.asList(whatsappCities.split(",")));
        }
        SharedPreferenceManager.putStringSet("android_whatsapp_cities", whatsappCitiesSet);

        String assessmentClusterCities = getConfigValue(config, "escrow_assessment_cluster_cities_android", "");
        Set<String> assessmentClusterCitiesSet = new HashSet<>();
        if (!TextUtils.isEmpty(assessmentClusterCities)) {
            assessmentClusterCitiesSet.addAll(Arrays.asList(assessmentClusterCities.split(",")));
        }
        SharedPreferenceManager.putStringSet("escrow_assessment_cluster_cities_android", assessmentClusterCitiesSet);

        String autoAcceptAdType = getConfigValue(config, "ad_type_for_auto_accept_offer_android", "");
        Set<String> autoAcceptAdTypeSet = new HashSet<>();
        if (!TextUtils.isEmpty(autoAcceptAdType)) {
            autoAcceptAdTypeSet.addAll(Arrays.asList(autoAcceptAdType.split(",")));
        }
        SharedPreferenceManager.putStringSet("ad_type_for_auto_accept_offer_android", autoAcceptAdTypeSet);

        // This set is built here but saved further down, after the integer settings.
        String burnMaoQcashForPostedBy = getConfigValue(config, "escrow_mao_qcash_for_posted_by_android", "");
        Set<String> maoQcashForPostedBySet = new HashSet<>();
        if (!TextUtils.isEmpty(burnMaoQcashForPostedBy)) {
            maoQcashForPostedBySet.addAll(Arrays.asList(burnMaoQcashForPostedBy.split(",")));
        }

        int sNBVapFafetyTipsMsgQcashConfig = JsonHelper.getInt(0, config, "show_qcash_burn_msg_snb_android");
        // These four integer settings go to escrow_config under their JSON names and are rewritten
        // on every fetch.
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "show_qcash_burn_msg_snb_android", sNBVapFafetyTipsMsgQcashConfig);

        int sAssuredLocationConfig = JsonHelper.getInt(0, config, "escrow_show_location_assured_vap_android");
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "escrow_show_location_assured_vap_android", sAssuredLocationConfig);

        int sAssuredHelpSectionConfig = JsonHelper.getInt(0, config, "escrow_show_help_section_vap_android");
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "escrow_show_help_section_vap_android", sAssuredHelpSectionConfig);

        int escrowSellerTutorialTotalSessionsConfig = JsonHelper.getInt(0, config, "escrow_tutorial_user_session_count_android");
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "escrow_tutorial_user_session_count_android", escrowSellerTutorialTotalSessionsConfig);

        SharedPreferenceManager.putStringSet("escrow_mao_qcash_for_posted_by_android", maoQcashForPostedBySet);

        String maxQcashAmountToBurn = getConfigValue(config, "escrow_mao_max_qcash_amt_android", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_mao_max_qcash_amt_android", maxQcashAmountToBurn);

        String assuredAdPolicy = getConfigValue(config, "escrow_assured_policy_information_android", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_assured_policy_information_android", assuredAdPolicy);

        String assuredAdAssistanceConfig = getConfigValue(config, "escrow_condition_description_vap_android", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_condition_description_vap_android", assuredAdAssistanceConfig);

        String qcashMsgAssuredSnb = getConfigValue(config, "qcash_msg_config_escrow_snb_android", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "qcash_msg_config_escrow_snb_android", qcashMsgAssuredSnb);

        String auctionCities = getConfigValue(config, "auction_cities", "");
        String auctionCategories = getConfigValue(config, "auction_categories", "");
        String auctionDays = getConfigValue(config, "auction_days", "");
        String auctionCategoriesDays = getConfigValue(config, "auction_categories_days", "");
        boolean auctionEnablePostAd = JsonHelper.getBoolean(config, "auction_enable_postad", false);

        // The auction flag is written to escrow_config here. A second auction flag, from
        // auction_enabled, is saved later to the default preferences under auction_enable_boolean.
        SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "escrow_config", "auction_enable_postad", auctionEnablePostAd);

        Set<String> setOfAuctionCities = new HashSet<>();
        if (!TextUtils.isEmpty(auctionCities)) {
            setOfAuctionCities.addAll(Arrays.asList(auctionCities.split(",")));
        }

        Set<String> setOfAuctionCategories = new HashSet<>();
        if (!TextUtils.isEmpty(auctionCategories)) {
            setOfAuctionCategories.addAll(Arrays.asList(auctionCategories.split(",")));
        }

        Set<String> setOfAuctionDays = new HashSet<>();
        if (!TextUtils.isEmpty(auctionDays)) {
            setOfAuctionDays.addAll(Arrays.asList(auctionDays.split(",")));
        }

        Set<String> setOfAuctionDaysCategories = new HashSet<>();
        if (!TextUtils.isEmpty(auctionCategoriesDays)) {
            setOfAuctionDaysCategories.addAll(Arrays.asList(auctionCategoriesDays.split(",")));
        }

        // Each auction list goes to escrow_config as a set. An empty or absent value stores an
        // empty set, clearing an earlier one.
        SharedPreferenceManager.putStringSetInFile("escrow_config", "post_ad_auction_cities", setOfAuctionCities);
        SharedPreferenceManager.putStringSetInFile("escrow_config", "post_ad_auction_categories", setOfAuctionCategories);
        SharedPreferenceManager.putStringSetInFile("escrow_config", "post_ad_auction_days", setOfAuctionDays);
        SharedPreferenceManager.putStringSetInFile("escrow_config", "post_ad_auction_days_cats", setOfAuctionDaysCategories);


        String sMaoCategories = getConfigValue(config, "mao_categories", "");
        KeyValue.insertKeyValue(LannovelApplication.context, "mao_category", sMaoCategories);
        // Unlike the other lists, escrowCategories is replaced only when mao_categories is
        // non-empty. An absent value keeps the old set, while mao_category in KeyValue is
        // overwritten with an empty string.
        if (!TextUtils.isEmpty(getConfigValue(config, "mao_categories", ""))) {
            Set<String> sMaoCategoriesSet = new HashSet<>();
            sMaoCategoriesSet.addAll(Arrays.asList(sMaoCategories.split(",")));
            SharedPreferenceManager.putStringSet("escrowCategories", sMaoCategoriesSet);
        }

        String sPartialPayment = getConfigValue(config, "partial_payment_amount", "");
        // "0" means off here: "0" or an empty value deletes the KeyValue entry, while "500"
        // inserts it. The raw text is still saved to sPartialPayment either way.
        if (!TextUtils.isEmpty(sPartialPayment) && !sPartialPayment.equalsIgnoreCase("0")) {
            KeyValue.insertKeyValue(LannovelApplication.context, "partial_payment_amount", sPartialPayment);
        } else {
            KeyValue.deleteKeyValue(LannovelApplication.context, "partial_payment_amount");
        }
        SharedPreferenceManager.putString(LannovelApplication.context, "sPartialPayment", sPartialPayment);

        String warehouseCategories = getConfigValue(config, "warehouse_categories", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "sWarehouseCategories", warehouseCategories);

        boolean enabled = JsonHelper.getBoolean(config, "smart_acceptance", false);
        // The smart acceptance flag and day count are rewritten on every fetch, with false used
        // for an absent flag.
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "smart_acceptance", enabled);
        int days = JsonHelper.getInt(-1, config, "smart_acceptance_days");
        SharedPreferenceManager.putInt(LannovelApplication.context, "smart_acceptance_days", days);

        String sC2CCities = getConfigValue(config, "c2c_escrow_cities", "");
        // The entry is deleted first and written back only for a non-empty value other than "0".
        // The set below is still built from the raw text, so "0" gives {"0"} while the KeyValue
        // entry stays deleted.
        KeyValue.deleteKeyValue(LannovelApplication.context, "escrow_c2c_cities");
        if (!TextUtils.isEmpty(sC2CCities) && !sC2CCities.equalsIgnoreCase("0")) {
            KeyValue.insertKeyValue(LannovelApplication.context, "escrow_c2c_cities", sC2CCities);
        }
        Set<String> sC2CCitiesSet = new HashSet<>();
        if (!TextUtils.isEmpty(sC2CCities)) {
            sC2CCitiesSet.addAll(Arrays.asList(sC2CCities.split(",")));
        }
        SharedPreferenceManager.putStringSet("escrowC2CCities", sC2CCitiesSet);

        String sC2CCategories = getConfigValue(config, "c2c_escrow_categories", "");
        // Same delete-then-insert pattern for categories, under the KeyValue key
        // escrow_c2c_catagories as it stands. The raw text also goes to escrowC2CCategories.
        KeyValue.deleteKeyValue(LannovelApplication.context, "escrow_c2c_catagories");
        if (!TextUtils.isEmpty(sC2CCategories) && !sC2CCategories.equalsIgnoreCase("0")) {
            KeyValue.insertKeyValue(LannovelApplication.context, "escrow_c2c_catagories", sC2CCategories);
        }

        SharedPreferenceManager.putString(LannovelApplication.context, "escrowC2CCategories", sC2CCategories);

        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowNonCashback", getConfigValue(config, "non_cashback_cities", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowPaidCities", getConfigValue(config, "paid_delivery_cities", ""));

        String sEscrowCashback = getConfigValue(config, "escrow_cashback", "");
        // Same pattern for cashback: "0" or empty leaves no KeyValue entry, while sEscrowCashBack
        // always receives the raw text.
        KeyValue.deleteKeyValue(LannovelApplication.context, "escrow_cashback");
        if (!TextUtils.isEmpty(sEscrowCashback) && !sEscrowCashback.equalsIgnoreCase("0")) {
            KeyValue.insertKeyValue(LannovelApplication.context, "escrow_cashback", sEscrowCashback);
        }

        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowCashBack", sEscrowCashback);

        SharedPreferenceManager.putString(LannovelApplication.context, "escrowMultiCities", getConfigValue(config, "nxn_cities", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowMultiCitiesCluster1", getConfigValue(config, "cluster_cities", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowMultiCitiesCluster1Categories", getConfigValue(config, "cluster_categories", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowMultiCitiesCluster2", getConfigValue(config, "cluster_cities", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowMXNCities", getConfigValue(config, "nxm_cities", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowMultiCitiesCluster2Categories", getConfigValue(config, "cluster_categories", ""));
        // Stored true only when the value is "1", which includes a boolean true converted by
        // getConfigValue.
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "showUrbanLadderPromotion", "1".equals(getConfigValue(config, "urbanladder_promotion_escrow", "")));

        SharedPreferenceManager.putString(LannovelApplication.context, "escrow_c2c_ccnumber", getConfigValue(config, "escrow_c2c_ccnumber", ""));
        SharedPreferenceManager.putString(LannovelApplication.context, "escrow_sfm_ccnumber", getConfigValue(config, "escrow_sfm_ccnumber", ""));

        String escrowChatCities = getConfigValue(config, "escrow_chat_cities", "");
        Set<String> escrowChatCitiesSet = new HashSet<>();
        if (!TextUtils.isEmpty(escrowChatCities)) {
            escrowChatCitiesSet.addAll(Arrays.asList(escrowChatCities.split(",")));
        }
        // Saved as a set, built with the same emptiness guard, so an absent escrow_chat_cities
        // stores an empty set.
        SharedPreferenceManager.putStringSet("escrowChatCities", escrowChatCitiesSet);

        String topEscrowCities = getConfigValue(config, "top_escrow_cities", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "top_escrow_cities", topEscrowCities);

        // escrow_discounting is saved every time, but the four discount values below are read and
        // saved only when it equals 1. For any other value, the discount values from an earlier
        // fetch stay in escrow_config.
        int isEscrowEup = JsonHelper.getInt(-1, config, "escrow_discounting");
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "escrow_discounting", isEscrowEup);

        if (isEscrowEup == 1) {
            int instantDiscountIndMt = JsonHelper.getInt(-1, config, "instant_discount_mt");
            SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "instant_discount_mt", instantDiscountIndMt);

            int instantDiscountIndInd = JsonHelper.getInt(-1, config, "instant_discount_ea");
            SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "instant_discount_ea", instantDiscountIndInd);

            int instantDiscountIndReg = JsonHelper.getInt(-1, config, "instant_discount_hl");
            SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "instant_discount_hl", instantDiscountIndReg);

            int couponDiscountInd = JsonHelper.getInt(-1, config, "coupon_discounting");
            SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", "coupon_discounting", couponDiscountInd);
        }

        SharedPreferenceManager.putString(LannovelApplication.context, "sEscrowMultiCitiesCategories", getConfigValue(config, "nxn_categories", ""));
        // The config key auction_enabled is read as a boolean and stored under
        // auction_enable_boolean.
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "auction_enable_boolean", JsonHelper.getBoolean(config, "auction_enabled", false));

        String paidWarrantySubCat = getConfigValue(config, "paid_warranty_subcat", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "paid_warranty_subcat", paidWarrantySubCat);

        String smartOffersCategories = getConfigValue(config, "smart_offers_categories", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "smart_offers_categories", smartOffersCategories);

        SharedPreferenceManager.putString(LannovelApplication.context, "auction_enabled", "");

        String buyerTokenAmount = getConfigValue(config, "buyer_token_amount", "");
        // From here to the ccr block, config values are stored as text in escrow_config under
        // their JSON names, empty when absent. The two abConfig variants in this stretch use their
        // own stored keys and are written only when non-empty.
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "buyer_token_amount", buyerTokenAmount);

        String sfmRmMailId = getConfigValue(config, "sfm_rm_mailid", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "sfm_rm_mailid", sfmRmMailId);

        String cashbackPreference = getConfigValue(config, "wallet_cashback", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "wallet_cashback", cashbackPreference);

        String reservePricePercentage = getConfigValue(config, "reserve_price_percent", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "reserve_price_percent", reservePricePercentage);

        //transport cities based delivery facility.
        String transportCities = getConfigValue(config, "escrow_transport_cities", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_transport_cities", transportCities);

        String isDurationWithin30Days = getConfigValue(config, "buy_now_postad_duration", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "buy_now_postad_duration", isDurationWithin30Days);

        String isUserActiveInLast30Days = getConfigValue(config, "buy_now_last_active_duration", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "buy_now_last_active_duration", isUserActiveInLast30Days);

        String isMinimumOfferPrice = getConfigValue(config, "minimum_check_offer_price", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "minimum_check_offer_price", isMinimumOfferPrice);

        String IsImagePostAdOn = getConfigValue(config, "imagePostAdCatsV2", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "imagePostAdCatsV2", IsImagePostAdOn);

        String ImagePostAdTest = getConfigValue(abConfig, ABTestModule.IMAGE_BASED_POST_AD, "");
        if (!TextUtils.isEmpty(ImagePostAdTest)) {
            // Stored under image_based_post_ad, whatever the ABTestModule constant's text; an
            // empty variant leaves the earlier one.
            SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "image_based_post_ad", ImagePostAdTest);
        }

        String vcaFilterCats = getConfigValue(config, "display_snb_certified_filter", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "display_snb_certified_filter", vcaFilterCats);

        String stqCitiesAndroid = getConfigValue(config, "android_stq_enabled_cities", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "android_stq_enabled_cities", stqCitiesAndroid);

        String urbanLadderPercentage = getConfigValue(config, "urbanLadderPercentage", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "urbanLadderPercentage", urbanLadderPercentage);

        String urbanLadderCities = getConfigValue(config, "urbanLadderCities", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "urbanLadderCities", urbanLadderCities);

        String buyNowPostAdDurationMnt = getConfigValue(config, "buy_now_postad_duration_mnt", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "buy_now_postad_duration_mnt", buyNowPostAdDurationMnt);

        String buyNowPostAdDurationEna = getConfigValue(config, "buy_now_postad_duration_ena", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "buy_now_postad_duration_ena", buyNowPostAdDurationEna);

        String buyNowPostAdDurationHnl = getConfigValue(config, "buy_now_postad_duration_hnl", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "buy_now_postad_duration_hnl", buyNowPostAdDurationHnl);

        String escrowChatDisabledCities = getConfigValue(config, "disable_chat_for_dealers_cities", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "disable_chat_for_dealers_cities", escrowChatDisabledCities);

        String escrowChatEnabledCities = getConfigValue(config, "disable_chat_for_individual_cities", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "disable_chat_for_individual_cities", escrowChatEnabledCities);

        String escrowChatDisabledCategories = getConfigValue(config, "disable_chat_on_escrow", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "disable_chat_on_escrow", escrowChatDisabledCategories);

        String escrowFurnitureStqCities = getConfigValue(config, "furniture_stq_cities", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "furniture_stq_cities", escrowFurnitureStqCities);

        String certifiedAppUsers = getConfigValue(config, "certified_user_ids", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "certified_user_ids", certifiedAppUsers);

        String escrowPhotoMandatoryAbTest = getConfigValue(abConfig, ABTestModule.MANDATORY_PHOTO_POST_AD, "");
        if (!TextUtils.isEmpty(escrowPhotoMandatoryAbTest)) {
            // Stored under escrow_photo_mandatory_ab_test only when non-empty, like the image
            // variant above.
            SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_photo_mandatory_ab_test", escrowPhotoMandatoryAbTest);
        }

        String escrowPhotoMandatoryCities = getConfigValue(config, "escrow_photo_mandatory_city", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_photo_mandatory_city", escrowPhotoMandatoryCities);

        String escrowPhotoMandatorySubcats = getConfigValue(config, "escrow_photo_mandatory_subcat", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_photo_mandatory_subcat", escrowPhotoMandatorySubcats);

        String qpsbuynowCheck = getConfigValue(config, "qps_buy_now_check", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "qps_buy_now_check", qpsbuynowCheck);

        String customTabPayments = getConfigValue(config, "custom_tab_for_escrow_payment", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "custom_tab_for_escrow_payment", customTabPayments);

        String buyerGuidelinesLink = getConfigValue(config, "escrow_buyer_guidelines", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "escrow_buyer_guidelines", buyerGuidelinesLink);

        String mobileVerifyType = getConfigValue(config, "postad_mobile_verification_type", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "postad_mobile_verification_type", mobileVerifyType);

        String escrowAssuredVideoLink = getConfigValue(config, "assured_video_link", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "assured_video_link", escrowAssuredVideoLink);

        String escrowSnbLabelsConfig = getConfigValue(config, "android_snb_callouts", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "android_snb_callouts", escrowSnbLabelsConfig);

        String escrowAssuredSubcats = getConfigValue(config, "assured_subcats", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "assured_subcats", escrowAssuredSubcats);

        String escrowLowEmiRate = getConfigValue(config, "assured_low_emi_interest_rate", "");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "escrow_config", "assured_low_emi_interest_rate", escrowLowEmiRate);

        boolean escrowFreeDelEnable = JsonHelper.getBoolean(config, "escrow_show_free_delivery_assured_snb_android", false);
        // A boolean in escrow_config, false when the key is absent.
        SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "escrow_config", "escrow_show_free_delivery_assured_snb_android", escrowFreeDelEnable);

        // ccr_config is a nested object. Its three ints go to get_config_prefs under renamed keys,
        // so disp_style_search, for example, becomes ccr_display_style_search.
        JsonObject ccrConfig = JsonHelper.getJsonObject(config, "ccr_config");
        int ccrStyleConfig = JsonHelper.getInt(0, ccrConfig, "disp_style_search");
        int ccrOldConfig = JsonHelper.getInt(0, ccrConfig, "disp_new_ccr_old_hp");
        int ccrVapConfig = JsonHelper.getInt(0, ccrConfig, "disp_new_ccr_vap");
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "get_config_prefs", "ccr_display_style_search", ccrStyleConfig);
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "get_config_prefs", "display_new_ccr_old_hp", ccrOldConfig);
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "get_config_prefs", "display_new_ccr_vap", ccrVapConfig);
    }

    /**
     * Updates geofence flags and the stored version from geofence_config, then decides from the
     * flags in the geofence file whether to register, remove or re-register geofences.
     * getAsJsonObject casts, so a geofence_config that is present but not an object throws
     * ClassCastException. An absent one skips the first two blocks, but the registration logic at
     * the end still runs on the stored flags.
     */
    public static void applyGeofenceConfig(JsonObject config) {
        JsonObject geofenceConfig = config.getAsJsonObject("geofence_config");
        if (geofenceConfig != null && geofenceConfig.get("register") != null) {
            // register must be a primitive readable as a boolean. The stored flag keeps its value
            // on fetches that leave the key out.
            SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "geofence", "shouldGeoFenceRegestered",
                    geofenceConfig.get("register").getAsBoolean());
        }
        if (geofenceConfig != null && geofenceConfig.get("version") != null) {
            Context context = LannovelApplication.context;
            float savedVersion;
            // The saved version is read before the new one is written, because the comparison
            // below needs the old value. It comes from the encrypted store when that store reports
            // the key as encrypted, otherwise from the plain geofence file, and is 0 when neither
            // has it.
            if (SharedPreferenceManager.getSecureStore(context).isEncrypted("geofence", "version")) {
                EncryptedSharedPreferences encryptedPreferences = SharedPreferenceManager.getSecureStore(context).encryptedPreferences;
                if (encryptedPreferences != null) {
                    savedVersion = encryptedPreferences.getFloat("version", 0.0F);
                } else {
                    savedVersion = 0.0F;
                }
            } else {
                savedVersion = context.getSharedPreferences("geofence", Context.MODE_PRIVATE).getFloat("version", 0.0F);
            }
            // getAsFloat also parses a text primitive, so "1.5" and 1.5 both give 1.5.
            float latestVersion = geofenceConfig.get("version").getAsFloat();

            // store the latest version, falling back to plain preferences
            Context saveContext = LannovelApplication.context;
            float versionToSave = geofenceConfig.get("version").getAsFloat();
            boolean isEncrypted = SharedPreferenceManager.getSecureStore(saveContext).isEncrypted("geofence", "version");
            Set listeners = SharedPreferenceManager.listeners;
            // The encrypted store is tried only when it already holds the key encrypted. If it
            // does not, or its putFloat reports failure, the value goes to the plain geofence file
            // instead.
            if (!isEncrypted || !SharedPreferenceManager.getSecureStore(saveContext).putFloat("version", versionToSave, listeners)) {
                SharedPreferences sharedPreferences = saveContext.getSharedPreferences("geofence", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putFloat("version", versionToSave);
                editor.apply();
                // Writing through the editor bypasses SharedPreferenceManager, so each listener it
                // tracks is told about the version key by hand after apply.
                for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) listeners) {
                    listener.onSharedPreferenceChanged(sharedPreferences, "version");
                }
            }
            // A change needs both a known earlier version and a higher new one. Saved 1.0 with new
            // 1.5 gives true; saved 0 (no earlier version) or new 1.0 gives false. The flag is
            // rewritten on every call that carries a version.
            if (savedVersion > 0.0F && latestVersion > savedVersion) {
                SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "geofence", "isVersionChangeRequired", true);
            } else {
                SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "geofence", "isVersionChangeRequired", false);
            }
        }
        // Registrations are left alone while isFirstTimeRegistration is still true, its fallback.
        // Once it is false, three cases apply. Registration turned off but still registered:
        // remove. Turned on but not registered: fetch. Turned on, registered and the version
        // changed: remove, then fetch.
        if (!SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "isFirstTimeRegistration", true)) {
            boolean isRegistered = SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false);
            if (!SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "shouldGeoFenceRegestered", false) && isRegistered) {
                GeoFenceUtils.removeGeoFences(LannovelApplication.context);
            } else {
                boolean isStillRegistered = SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false);
                if (SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "shouldGeoFenceRegestered", false) && !isStillRegistered) {
                    GeoFenceUtils.fetchGeoFences(LannovelApplication.context);
                } else if (SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "shouldGeoFenceRegestered", false)
                        && SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false)
                        && SharedPreferenceManager.getBooleanFromFile(LannovelApplication.context, "geofence", "isVersionChangeRequired", false)) {
                    // re-register with the new geofence version
                    GeoFenceUtils.removeGeoFences(LannovelApplication.context);
                    GeoFenceUtils.fetchGeoFences(LannovelApplication.context);
                }
            }
        }
    }

    /**
     * Maps the category_tile_personalization variant to a click threshold and a dimension 19
     * label: A gives 3, B gives 2, C gives 1, and anything else or absence gives 2. It stores the
     * threshold and the category_tile variant in the user_activity file, then tells
     * RecentCategoryHelper about the tile variant. The starting threshold of 1 survives only for
     * C.
     */
    public static void applyCategoryTileConfig(JsonObject config, JsonObject abConfig) {
        int interactionThreshold = 1;
        String personalizationVariant = JsonHelper.getString(abConfig, "category_tile_personalization", null);
        String personalizationGroup;
        if (personalizationVariant != null) {
            switch (personalizationVariant) {
                case "A":
                    interactionThreshold = 3;
                    personalizationGroup = "minimum_3clicks";
                    break;
                case "B":
                    personalizationGroup = "minimum_2clicks";
                    interactionThreshold = 2;
                    break;
                case "C":
                    personalizationGroup = "minimum_1click";
                    break;
                default:
                    personalizationGroup = "minimum_default_2_click";
                    interactionThreshold = 2;
                    break;
            }
        } else {
            personalizationGroup = "minimum_default_2_click";
            interactionThreshold = 2;
        }
        GATracker.setCustomDimension(19, personalizationGroup);
        SharedPreferenceManager.putIntInFile(LannovelApplication.context, "user_activity", "recent_categories_interaction_count_threshold",
                interactionThreshold);
        // category_tile falls back to "C" when absent. RecentCategoryHelper is called after the
        // variant is stored and receives the same value.
        String categoryTile = getConfigValue(abConfig, "category_tile", "C");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "user_activity", "category_tile", categoryTile);
        RecentCategoryHelper.INSTANCE.onConfigUpdated(categoryTile);
        String walletTooltipAmount = getConfigValue(config, "earn_qcash_amt_wallet_tooltip", "");
        // Stored in get_config_prefs under wallet_tooltip_earn_qcash_amt, not under the config
        // key's name.
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "get_config_prefs", "wallet_tooltip_earn_qcash_amt", walletTooltipAmount);
    }

    /**
     * interactive_pap_enabled is written only for a non-empty variant, and is true only for "A".
     * The category array is stored as JSON text only when non-empty, so an empty or missing array
     * keeps the previous list.
     */
    public static void applyInteractivePostAdConfig(JsonObject config, JsonObject abConfig) {
        String interactivePostAd = getConfigValue(abConfig, "interactive_post_ad", "");
        if (!TextUtils.isEmpty(interactivePostAd)) {
            boolean isEnabled = interactivePostAd.equals("A");
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "interactive_pap_enabled", isEnabled);
        }
        JsonArray interactiveCategories = JsonHelper.getJsonArray(config, "interactive_pap_categories");
        if (interactiveCategories.size() != 0) {
            SharedPreferenceManager.putString(LannovelApplication.context, "interactive_pap_categories", String.valueOf(interactiveCategories));
        }
    }

    /**
     * Reads the nested jobs_config object and copies its offer, promotion, verification and
     * webview settings to the default preferences. Strings are stored as-is and the two category
     * arrays as JSON text. Every string key is rewritten on each fetch and is empty when absent.
     * Some stored keys differ from the JSON names: db_two_step_verification is saved as
     * two_step_veification and contact_Unlock as contact_unlock.
     */
    public static void applyJobsConfig(JsonObject config) {
        JsonObject jobsConfig = JsonHelper.getJsonObject(config, "jobs_config");
        String twoStepVerification = getConfigValue(jobsConfig, "db_two_step_verification", "");
        String contactUnlock = getConfigValue(jobsConfig, "contact_Unlock", "");
        String offerName = getConfigValue(jobsConfig, "offer_name", "");
        String offerValidTill = getConfigValue(jobsConfig, "offer_valid_till", "");
        String isOfferEnabledOnVip = getConfigValue(jobsConfig, "is_offer_enabled_on_vip", "");
        String offerVipMessage = getConfigValue(jobsConfig, "offer_vip_message", "");
        String isOfferEnabledOnInstantHire = getConfigValue(jobsConfig, "is_offer_enabled_on_instant_hire", "");
        String offerInstantHireMessage = getConfigValue(jobsConfig, "offer_instant_hire_message", "");
        String isOfferEnabledOnLandingPage = getConfigValue(jobsConfig, "is_offer_enabled_on_landing_page", "");
        String isOfferEnabledOnJobsHomepage = getConfigValue(jobsConfig, "is_offer_enabled_on_jobs_homepage", "");
        String offerPercentMessage = getConfigValue(jobsConfig, "offer_percent_message", "");
        String offerPercent = getConfigValue(jobsConfig, "offer_percent", "");
        String offerCouponCodes = getConfigValue(jobsConfig, "offer_coupan_codes", "");
        String isAdPromotionEnabled = getConfigValue(jobsConfig, "is_ad_promotion_enabled", "");
        String adPromotionClickLink = getConfigValue(jobsConfig, "ad_promotion_click_link", "");
        String adPromotionImageUrl = getConfigValue(jobsConfig, "ad_promotion_image_url", "");
        JsonArray autoLoginCategories = JsonHelper.getJsonArray(jobsConfig, "auto_login_enabled_for_jobs_post_ad");
        JsonArray webViewPostAdCategories = JsonHelper.getJsonArray(jobsConfig, "is_jobs_web_view_postad_enabled");
        String isApplicationPageWebviewEnabled = getConfigValue(jobsConfig, "is_application_page_webview_enabled", "");
        JsonObject earnQcashAmount = JsonHelper.getJsonObject(jobsConfig, "earn_qcash_amount");
        JsonElement applySnbElement = earnQcashAmount.get("apply_snb");
        // The two earn amounts are floats written only when present as primitives, so each keeps
        // its earlier value otherwise. getAsFloat parses text, so "12.5" works, but non-numeric
        // text throws.
        if (applySnbElement != null && applySnbElement instanceof JsonPrimitive) {
            SharedPreferenceManager.putFloat(LannovelApplication.context, "qcash_amt_jobs_snb", applySnbElement.getAsFloat());
        }
        JsonElement applyHomeElement = earnQcashAmount.get("apply_home");
        if (applyHomeElement != null && applyHomeElement instanceof JsonPrimitive) {
            SharedPreferenceManager.putFloat(LannovelApplication.context, "qcash_amt_jobs_hp", applyHomeElement.getAsFloat());
        }
        SharedPreferenceManager.putString(LannovelApplication.context, "two_step_veification", twoStepVerification);
        SharedPreferenceManager.putString(LannovelApplication.context, "contact_unlock", contactUnlock);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_name", offerName);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_valid_till", offerValidTill);
        SharedPreferenceManager.putString(LannovelApplication.context, "is_offer_enabled_on_vip", isOfferEnabledOnVip);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_vip_message", offerVipMessage);
        SharedPreferenceManager.putString(LannovelApplication.context, "is_offer_enabled_on_instant_hire", isOfferEnabledOnInstantHire);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_instant_hire_message", offerInstantHireMessage);
        SharedPreferenceManager.putString(LannovelApplication.context, "is_offer_enabled_on_landing_page", isOfferEnabledOnLandingPage);
        SharedPreferenceManager.putString(LannovelApplication.context, "is_offer_enabled_on_jobs_homepage", isOfferEnabledOnJobsHomepage);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_percent_message", offerPercentMessage);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_percent", offerPercent);
        SharedPreferenceManager.putString(LannovelApplication.context, "offer_coupan_codes", offerCouponCodes);
        SharedPreferenceManager.putString(LannovelApplication.context, "is_ad_promotion_enabled", isAdPromotionEnabled);
        SharedPreferenceManager.putString(LannovelApplication.context, "ad_promotion_click_link", adPromotionClickLink);
        SharedPreferenceManager.putString(LannovelApplication.context, "ad_promotion_image_url", adPromotionImageUrl);
        SharedPreferenceManager.putString(LannovelApplication.context, "auto_login_enabled_for_jobs_post_ad", String.valueOf(autoLoginCategories));
        SharedPreferenceManager.putString(LannovelApplication.context, "is_jobs_web_view_postad_enabled", String.valueOf(webViewPostAdCategories));
        SharedPreferenceManager.putString(LannovelApplication.context, "is_application_page_webview_enabled", isApplicationPageWebviewEnabled);
    }

    /**
     * Saves the landing deeplink, then the parts of landing_deeplink_configuration to
     * get_config_prefs. Those parts are the message, the arguments array as Gson JSON text
     * (["a",1] becomes the string ["a",1]), the CTA deeplink and its text, and catGid as a long.
     */
    public static void applyLandingDeeplinkConfig(JsonObject config) {
        LannovelApplication context = LannovelApplication.instance;
        String landingDeepLink = getConfigValue(config, "landingDeepLink", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "landing_deeplink", landingDeepLink);
        JsonObject landingConfig = JsonHelper.getJsonObject(config, "landing_deeplink_configuration");
        String message = getConfigValue(landingConfig, "message", "");
        JsonArray arguments = JsonHelper.getJsonArray(landingConfig, "arguments");
        String argumentsJson = new Gson().toJson(arguments);
        String ctaDeeplink = getConfigValue(landingConfig, "deeplink", "");
        String ctaDeeplinkText = getConfigValue(landingConfig, "deeplinkText", "");
        long catGid = JsonHelper.getLong(landingConfig, "catGid");
        SharedPreferenceManager.putStringInFile(context, "get_config_prefs", "LandingPageMessage", message);
        SharedPreferenceManager.putStringInFile(context, "get_config_prefs", "LandingPageArgsJsonStr", argumentsJson);
        SharedPreferenceManager.putStringInFile(context, "get_config_prefs", "LandingPageCtaDeeplink", ctaDeeplink);
        SharedPreferenceManager.putStringInFile(context, "get_config_prefs", "LandingPageCtaDeeplinkText", ctaDeeplinkText);
        // putLongInFile takes the value first, then context, file and key.
        SharedPreferenceManager.putLongInFile(catGid, context, "get_config_prefs", "LandingPageCtaCatGid");
    }

    /**
     * Stores search-result ad spacing, the premium upgrade city set, interstitial timing and
     * pages, the payment gateway config and the bottom sticky variant, all in the monetization
     * file. Every value is written on each fetch, so a key the server stops sending is replaced by
     * a default or an empty value.
     */
    public static void applyMonetizationConfig(JsonObject config, JsonObject abConfig) {
        LannovelApplication context = LannovelApplication.instance;
        int snbAdFrequency = JsonHelper.getInt(-1, config, "snb_middle_interval");
        int snbAdStartPos = JsonHelper.getInt(-1, config, "snb_middle_startPos");
        SharedPreferenceManager.putIntInFile(context, "monetization", "snb_ad_frequency", snbAdFrequency);
        SharedPreferenceManager.putIntInFile(context, "monetization", "snb_ad_start_pos", snbAdStartPos);
        JsonArray upgradeToPremiumCities = JsonHelper.getJsonArray(config, "gmr_upgradetopremium");
        Set<String> upgradeToPremiumCitySet = new HashSet<>();
        if (upgradeToPremiumCities != null) {
            // a leading "0" disables the feature for all cities
            if (upgradeToPremiumCities.size() > 0 && !upgradeToPremiumCities.get(0).getAsString().equalsIgnoreCase("0")) {
                for (int i = 0; i < upgradeToPremiumCities.size(); i++) {
                    // Each element is read with getAsString, so numbers are kept as text: [12, 34]
                    // gives {"12","34"}.
                    upgradeToPremiumCitySet.add(upgradeToPremiumCities.get(i).getAsString());
                }
            }
        }
        // The set is saved even when empty, clearing an earlier list when the first element is "0"
        // or the array is empty.
        SharedPreferenceManager.putStringSetInFile("monetization", "gmr_upgrade_premium_cities", upgradeToPremiumCitySet);
        // Compared case-insensitively, so "a" enables the variant as well as "A".
        SharedPreferenceManager.putBooleanInFile(context, "monetization", "interstitial_launch_variant",
                "A".equalsIgnoreCase(getConfigValue(abConfig, "interstitial_launch_variant", "")));
        long launchSilentPeriod = JsonHelper.getLong(config, "interstitial_launch_silent_period");
        long silentIntervalPeriod = JsonHelper.getLong(config, "interstitial_silent_interval_period");
        SharedPreferenceManager.putLongInFile(launchSilentPeriod, context, "monetization", "interstitial_launch_silent_period");
        SharedPreferenceManager.putLongInFile(silentIntervalPeriod, context, "monetization", "interstitial_silent_interval_period");
        SharedPreferenceManager.putStringInFile(context, "monetization", "payment_config", getConfigValue(config, "paymentGateway", ""));
        String snbBottomSticky = getConfigValue(abConfig, "snb_bottom_sticky", "");
        // True unless the variant is exactly "B", so an absent variant stores true.
        SharedPreferenceManager.putBooleanInFile(context, "monetization", "snb_bottom_sticky", !snbBottomSticky.equals("B"));
        JsonArray interstitialPages = JsonHelper.getJsonArray(config, "interstitial_pages");
        Set<String> interstitialPageSet = new HashSet<>();
        JsonHelper.addToSet(interstitialPages, interstitialPageSet);
        // A new set filled by JsonHelper.addToSet replaces the stored interstitial pages on each
        // fetch.
        SharedPreferenceManager.putStringSetInFile("monetization", "interstitial_pages", interstitialPageSet);
    }

    public static void applyNotificationStackConfig(JsonObject config) {
        // Acts only when the key is present. The value is parsed from text, so 4 and "4" both
        // work, but "4.5" throws NumberFormatException.
        if (config.has("notification_stack_count")) {
            int stackCount = Integer.parseInt(config.get("notification_stack_count").getAsString());
            LannovelApplication context = LannovelApplication.instance;
            SharedPreferenceManager.putIntInFile(context, "com.lannovel.notification_provider", "notification_stack_count", stackCount);
            // The count also goes into AnalyticsManager's global attributes as text. The fully
            // qualified NotificationManager below is the app's own class in
            // com.lannovel.notifications, not the android.app.NotificationManager imported for
            // posting notifications.
            AnalyticsManager.getInstance(LannovelApplication.context).globalAttributes.put("notification_stack_count", String.valueOf(stackCount));
            // The id provider was built from the old count: dropped, so the next use builds it
            // from the new one.
            com.lannovel.notifications.NotificationManager.instance = null;
        }
    }

    /**
     * Acts only on an array of exactly three elements; any other length, or a missing key, keeps
     * the stored times. For example, [2, 24, 72] stores 2, 24 and 72 as the first, second and
     * third times. A value that is present but not an array throws from getAsJsonArray's cast.
     */
    public static void applyPostAdResumeConfig(JsonObject config) {
        JsonArray frequencies = config.getAsJsonArray("postad_resume_notification_frequencies");
        if (frequencies != null && frequencies.size() == 3) {
            int firstNotificationTime = frequencies.get(0).getAsInt();
            int secondNotificationTime = frequencies.get(1).getAsInt();
            int thirdNotificationTime = frequencies.get(2).getAsInt();
            SharedPreferenceManager.putInt(LannovelApplication.context, "first_notif_time", firstNotificationTime);
            SharedPreferenceManager.putInt(LannovelApplication.context, "sec_notif_time", secondNotificationTime);
            SharedPreferenceManager.putInt(LannovelApplication.context, "third_notif_time", thirdNotificationTime);
        }
    }

    /**
     * Copies the quikrx city lists into KeyValue and the other quikrx settings into the default
     * preferences and the quikrx_config file. Each one is overwritten with an empty string when
     * absent. The seller city list is stored under the upper-case key QUIKRX_SELLER_CITIES.
     */
    public static void applyQuikrxConfig(JsonObject config) {
        LannovelApplication context = LannovelApplication.instance;
        KeyValue.insertKeyValue(context, "QUIKRX_SELLER_CITIES", getConfigValue(config, "quikrx_seller_cities", ""));
        KeyValue.insertKeyValue(context, "quikrx_cities", getConfigValue(config, "quikrx_cities", ""));
        KeyValue.insertKeyValue(context, "quikrx_oldfornew_cities", getConfigValue(config, "quikrx_oldfornew_cities", ""));
        KeyValue.insertKeyValue(context, "quikrx_buy_new_cities", getConfigValue(config, "quikrx_buy_new_cities", ""));
        SharedPreferenceManager.putString(context, "quikrx_cod_cap", getConfigValue(config, "quikrx_cod_cap", ""));
        SharedPreferenceManager.putString(context, "quikrx_myorders_msite", getConfigValue(config, "quikrx_myorders_msite", ""));
        SharedPreferenceManager.putStringInFile(context, "quikrx_config", "quikrx_payment_url", getConfigValue(config, "quikrx_payment_url", ""));
        SharedPreferenceManager.putStringInFile(context, "quikrx_config", "quikrx_payment_url_salt",
                getConfigValue(config, "quikrx_payment_url_salt", ""));
        SharedPreferenceManager.putStringInFile(context, "quikrx_config", "quikrx_vap_deals", getConfigValue(config, "quikrx_vap_deals", ""));
    }

    public static void applySnbAdsConfig(JsonObject config) {
        // Builds three category sets from comma text, with no emptiness guard, so "" becomes a set
        // holding one empty string and "3,7" becomes {"3","7"}. The three keys are read with no
        // presence check, and getAsString needs each one to be a primitive.
        JsonObject snbAdsConfig = JsonHelper.getJsonObject(config, "snb_ads_config");
        String fbNative = snbAdsConfig.get("fb_native").getAsString();
        Set<String> fbNativeCategories = new HashSet<>(Arrays.asList(fbNative.split(",")));
        String googleNative = snbAdsConfig.get("google_native").getAsString();
        Set<String> googleNativeCategories = new HashSet<>(Arrays.asList(googleNative.split(",")));
        String googleBanner = snbAdsConfig.get("google_banner").getAsString();
        Set<String> googleBannerCategories = new HashSet<>(Arrays.asList(googleBanner.split(",")));
        // Stored under names that differ from the JSON keys; fb_native, for example, is saved as
        // fb_native_cat_set.
        SharedPreferenceManager.putStringSet("fb_native_cat_set", fbNativeCategories);
        SharedPreferenceManager.putStringSet("google_banner_cat_set", googleBannerCategories);
        SharedPreferenceManager.putStringSet("google_native_cat_set", googleNativeCategories);
    }

    /**
     * Saves the flag and two category arrays, the arrays as JSON text, to get_config_prefs under
     * the short keys man_ver_en, man_ver_cat and man_ver_cat_test.
     */
    public static void applyMandatoryVerificationConfig(JsonObject config) {
        boolean isEnabled = JsonHelper.getBoolean(config, "mandatory_verification_enabled", false);
        SharedPreferenceManager.putBooleanInFile(LannovelApplication.context, "get_config_prefs", "man_ver_en", isEnabled);
        JsonArray categories = JsonHelper.getJsonArray(config, "mandatory_verification_categories");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "get_config_prefs", "man_ver_cat", String.valueOf(categories));
        JsonArray testCategories = JsonHelper.getJsonArray(config, "mandatory_verification_categories_test");
        SharedPreferenceManager.putStringInFile(LannovelApplication.context, "get_config_prefs", "man_ver_cat_test", String.valueOf(testCategories));
    }

    /**
     * Saves the latest version, the upgrade flag, link and critical flag, and the upgrade text,
     * which is stored under upgarde_app_text. Then it posts a sticky upgradeEvent on the default
     * EventBus. EventBus keeps the most recent sticky event of each class, so subscribers that
     * register later still receive it, and each call replaces the previous one.
     */
    public static void applyUpgradeConfig(JsonObject config) {
        SharedPreferenceManager.putString(LannovelApplication.context, "app_latest_version", getConfigValue(config, "android_latest", ""));
        boolean isUpgrade = JsonHelper.getBoolean(config, "upgrade", false);
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "upgrade_app_flag", isUpgrade);
        String upgradeLink = getConfigValue(config, "upgradelink", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "upgrade_app_url", upgradeLink);
        boolean isCritical = JsonHelper.getBoolean(config, "upgrade_critical", false);
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "upgrade_app_critical", isCritical);
        String upgradeText = getConfigValue(config, "upgrade_text", "");
        SharedPreferenceManager.putString(LannovelApplication.context, "upgarde_app_text", upgradeText);
        // Posted after all the writes above, so a subscriber reacting to it reads the values saved
        // on this call.
        Event event = new Event("upgradeEvent");
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Sets twelve per-category webview flags, each true only when its config value is exactly "A",
     * compared case-sensitively. Absent keys, "a" and "B" all store false, so each fetch turns off
     * the flags the server no longer sends.
     */
    public static void applyWebviewVapConfig(JsonObject config) {
        LannovelApplication context = LannovelApplication.instance;
        String jobsWebviewVap = getConfigValue(config, "jobs_webview_vap", "");
        if (!jobsWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "jobs_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "jobs_webview_vap", true);
        }
        String hnlWebviewVap = getConfigValue(config, "hnl_webview_vap", "");
        if (!hnlWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "hnl_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "hnl_webview_vap", true);
        }
        String mntWebviewVap = getConfigValue(config, "mnt_webview_vap", "");
        if (!mntWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "mnt_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "mnt_webview_vap", true);
        }
        String enaWebviewVap = getConfigValue(config, "ena_webview_vap", "");
        if (!enaWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "ena_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "ena_webview_vap", true);
        }
        String cnbWebviewVap = getConfigValue(config, "cnb_webview_vap", "");
        if (!cnbWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "cnb_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "cnb_webview_vap", true);
        }
        String realEstateWebviewVap = getConfigValue(config, "realestate_webview_vap", "");
        if (!realEstateWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "realestate_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "realestate_webview_vap", true);
        }
        String communityWebviewVap = getConfigValue(config, "community_webview_vap", "");
        if (!communityWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "community_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "community_webview_vap", true);
        }
        String petsWebviewVap = getConfigValue(config, "pets_webview_vap", "");
        if (!petsWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "pets_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "pets_webview_vap", true);
        }
        String entertainmentWebviewVap = getConfigValue(config, "entertainment_webview_vap", "");
        if (!entertainmentWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "entertainment_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "entertainment_webview_vap", true);
        }
        String matrimonialWebviewVap = getConfigValue(config, "matrimonial_webview_vap", "");
        if (!matrimonialWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "matrimonial_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "matrimonial_webview_vap", true);
        }
        String educationWebviewVap = getConfigValue(config, "education_webview_vap", "");
        if (!educationWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "education_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "education_webview_vap", true);
        }
        String eventWebviewVap = getConfigValue(config, "event_webview_vap", "");
        if (!eventWebviewVap.equals("A")) {
            SharedPreferenceManager.putBoolean(context, "event_webview_vap", false);
        } else {
            SharedPreferenceManager.putBoolean(context, "event_webview_vap", true);
        }
    }
}
