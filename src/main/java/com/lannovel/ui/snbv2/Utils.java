/*
 * Static helpers for search requests and the listing screen: they enrich or build JSON request
 * parameters, read where a search came from out of intent and bundle extras, and turn filter
 * selections and timestamps into values the screen can use. They keep no state except one shared
 * atomic request counter.
 */
package com.lannovel.ui.snbv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Adds detectCategoryParams only when the request has a non-empty "q" and the A/B variant
     * GATracker returns for 35 equals "t10searchCatDetModel3"; otherwise the object is left as it
     * was.
     */
    public static void addCategoryDetectionParams(JsonObject requestParams){
        if(!TextUtils.isEmpty(JsonHelper.getString(requestParams, "q", ""))) {
            if("t10searchCatDetModel3".equals(GATracker.getAbTestVariant(35))) {
                JsonArray abTestEnable = new JsonArray();
                abTestEnable.add("category-detection-model-3");
                JsonObject detectCategoryParams = new JsonObject();
                detectCategoryParams.add("abTestEnable", abTestEnable);
                requestParams.add("detectCategoryParams", detectCategoryParams);
            }
        }
    }

    /**
     * Same rule as addCategoryDetectionParams, but for org.json objects. optString gives an empty
     * string for a missing "q", so nothing is added then, and a JSONException from put reaches the
     * caller.
     */
    public static void addCategoryDetectionJsonParams(JSONObject requestJsonObject) throws JSONException {
        if(!TextUtils.isEmpty(requestJsonObject.optString("q"))){
            if("t10searchCatDetModel3".equals(GATracker.getAbTestVariant(35))) {
                JSONArray abTestEnable = new JSONArray();
                abTestEnable.put("category-detection-model-3");
                JSONObject requestBodyParams = new JSONObject();
                requestBodyParams.put("abTestEnable", abTestEnable);
                requestJsonObject.put("detectCategoryParams", requestBodyParams);
            }
        }
    }

    /**
     * Builds the JSON string of search params.
     */
    public static String buildSearchParams(String query, long categoryId, long subCatId) {
        JsonObject searchParams = new JsonObject();

        searchParams.addProperty("search_flow", "");
        String catName = Category.getCategoryNameByGid(LannovelApplication.context, categoryId);
        // An empty name or the literal text "null" means no known category, so both names become
        // "All" and both landing ids 0; otherwise the real names and ids are sent.
        if (TextUtils.isEmpty(catName) || catName.equals("null")) {
            searchParams.addProperty("catname", "All");
            searchParams.addProperty("subcatname", "All");
            searchParams.addProperty("cat_landing", 0);
            searchParams.addProperty("subcat_landing", 0);
        } else {
            searchParams.addProperty("catname", Category.getCategoryNameByGid(LannovelApplication.context, categoryId));
            searchParams.addProperty("subcatname", Category.getCategoryNameByGid(LannovelApplication.context, subCatId));
            searchParams.addProperty("cat_landing", categoryId);
            searchParams.addProperty("subcat_landing", subCatId);
        }

        // The city name comes from UserUtils, with "" as the default it is given.
        searchParams.addProperty("city", UserUtils.getCityName(""));
        searchParams.addProperty("keyword", query);

        searchParams.addProperty("platform", "android");
        searchParams.addProperty("search_flag", "true");

        return searchParams.toString();

    }

    /**
     * Each model's comma-separated selected string is split and every piece is appended as an
     * Integer to that model's own list, which is added to rather than replaced. For example "3,7"
     * appends 3 and 7, and a non-numeric piece makes Integer.parseInt throw NumberFormatException.
     */
    public static void parseSelectedValues(ArrayList<FilterModelNew> filterModelList) {
        if (filterModelList != null) {
            for (FilterModelNew filterModel : filterModelList) {
                if (filterModel.getSelected() != null && filterModel.getSelected().length() > 0) {
                    String[] selected = filterModel.getSelected().split("\\,");
                    for (String str : selected) {
                        filterModel.getSelectedValuesArray().add(Integer.parseInt(str));
                    }
                }
            }
        }
    }


    /**
     * Returns the source (fromFlag) of the search, "search" by default or when the intent has data.
     */
    public static  String getSearchSource(Intent intent) {
        // The extras are read through a copied Bundle, and missing extras give an empty one, so
        // the lookups below still work.
        Bundle bundle = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        String defaultSource = "search";
        String msource = bundle.getString("fromFlag");
        // A top-level fromFlag wins; the nested "params" bundle is read only when that one is
        // absent.
        if (msource == null && bundle.getBundle("params") != null) {
            msource = bundle.getBundle("params").getString("fromFlag");
        }
        if (msource == null) {
            msource = defaultSource;
        }
        // A data URI overrides any fromFlag found, so fromFlag "home" on an intent that has data
        // still returns "search".
        if (intent.getData() != null) {
            msource = defaultSource;
        }
        return msource;
    }

    /**
     * Expects a "query_bundle" entry. The "search" default applies only on the nested params path,
     * so the result is null when neither bundle holds fromFlag and there is no params bundle.
     */
    public static String getFromFlagFromQuery(Bundle bundle) {
        Bundle query_bundle = bundle.getBundle("query_bundle");
        String fromFlag = query_bundle.getString("fromFlag");
        if (fromFlag == null && query_bundle.getBundle("params") != null) {
            fromFlag = query_bundle.getBundle("params").getString("fromFlag", "search");
        }
        return fromFlag;
    }

    /**
     * time is in epoch seconds, since it is compared with current millis divided by 1000, and the
     * absolute difference treats future times like past ones. convert truncates: 7200 s gives 0
     * days and 2 hours, so it returns 2 plus the hours-ago text, and 86399 s is still 23 hours.
     */
    public static String getTimeAgo(long time) {
        final long instanceTime = Calendar.getInstance().getTimeInMillis()/1000;
        long diff = instanceTime - time;
        diff = Math.abs(diff);

        long days = TimeUnit.DAYS.convert(diff, TimeUnit.SECONDS);
        if (days == 0) {  // hours and minutes
            long hours = TimeUnit.HOURS.convert(diff, TimeUnit.SECONDS);
            if (hours == 0) {
                long minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.SECONDS);
                if (minutes == 0) {
                    return LannovelApplication.context.getString(R.string.time_less_than_a_minute_ago);
                }
                return minutes + LannovelApplication.context.getString(R.string.time_minute_s_ago);
            } else {
                return hours + LannovelApplication.context.getString(R.string.time_hour_s_ago);
            }
        } else if (days > 29) { // month and years
            return FieldManager.formatDate(time);
        } else { // days
            return days + LannovelApplication.context.getString(R.string.time_day_s_ago);
        }
    }

    /**
     * With a response, returns true as soon as any element of its "attributes" array has a
     * non-default value according to JsonHelper. Without a response, returns true when the
     * intent's "filter_data" bundle holds any entry. The intent is read only when response is
     * null.
     */
    public static boolean hasActiveFilters(JsonObject response, Intent intent) {
        if (response != null) {
            JsonArray attrs = JsonHelper.getJsonArray(response, "attributes");
            for (JsonElement attr : attrs) {
                if(JsonHelper.hasNonDefaultValue(attr.getAsJsonObject())) {
                    return true;
                }
            }
        } else {
            Bundle bundle = intent.getBundleExtra("filter_data");
            if(bundle.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A single counter starting at 1, shared by all callers; AtomicInteger keeps concurrent
     * increments from colliding.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(1);
}
