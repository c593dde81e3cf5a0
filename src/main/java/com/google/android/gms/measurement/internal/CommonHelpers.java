package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.RequestBodyConverter;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's shared small helpers (string building, maps, JSON, toasts, request building), called
 * from many screens.
 */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    /** The value at key of the index-th object of the array as a boolean; the default when absent. */
    public static boolean booleanAt(JsonArray array, int index, String key, boolean defaultValue) {
        JsonElement value = array.get(index).getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsBoolean();
    }

    /** Whether the ad is of the given subcategory (e.g. "71" cars, "72" bikes). */
    public static boolean isOfSubcategory(GetAdModel.GetAd ad, String subcategoryId) {
        return ad.getSubcategory() != null && subcategoryId.equals(String.valueOf(ad.getSubcategory().getGid()));
    }

    /** Shows a toast of the string resource. */
    public static void showToast(Context resourceContext, int stringId, Context context, int duration) {
        Toast.makeText(context, resourceContext.getString(stringId), duration).show();
    }

    /** The same toast as showToast. */
    public static void toast(Context resourceContext, int stringId, Context context, int duration) {
        showToast(resourceContext, stringId, context, duration);
    }

    /** A JSON object of two string members. */
    public static JsonObject jsonObjectOf(String key1, String value1, String key2, String value2) {
        JsonObject object = new JsonObject();
        object.addProperty(key1, value1);
        object.addProperty(key2, value2);
        return object;
    }

    /** Puts the two entries into the params and starts a request builder. */
    public static LannovelRequest.Builder putBothThenRequestBuilder(Map params, Object key1, Object value1, Object key2, Object value2) {
        params.put(key1, value1);
        params.put(key2, value2);
        return new LannovelRequest.Builder();
    }

    /** Sets the converted body on the builder's HTTP part and builds the request. */
    public static <T> LannovelRequest buildWithBody(Request.Builder requestBuilder, T body, RequestBodyConverter<T> converter,
                                        LannovelRequest.Builder builder) {
        requestBuilder.setBody(body, converter);
        return new LannovelRequest(builder);
    }

    /** The n-th element from the end of the list (1 gives the last). */
    public static <T> T nthFromEnd(int fromEnd, List<T> list) {
        return list.get(list.size() - fromEnd);
    }

    /** Reads the JSON text into the type. */
    public static Object fromJson(Type type, String json) {
        return new Gson().fromJson(json, type);
    }

    public static String withSuffix(long value, String suffix) {
        return value + suffix;
    }

    /** The view's text, trimmed. */
    public static String trimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    /** The builder's text followed by the string resource. */
    public static String appendResourceString(Context context, int stringId, StringBuilder builder) {
        return builder.append(context.getString(stringId)).toString();
    }

    public static String concat(Object first, Object second) {
        return "" + first + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    /** Puts the entry into the map and starts a builder with the prefix. */
    public static StringBuilder putThenStringBuilder(Map map, Object key, Object value, String prefix) {
        map.put(key, value);
        return new StringBuilder(prefix);
    }

    /** A map of the two entries. */
    public static <K, V> HashMap<K, V> mapOf(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Appends value[start, end) and the suffix to the builder. */
    public static String appendSubstring(String value, int start, int end, StringBuilder builder, String suffix) {
        return builder.append(value.substring(start, end)).append(suffix).toString();
    }

    /** Puts the builder's text followed by the value into the bundle under the key. */
    public static void putAppendedString(StringBuilder builder, Object value, Bundle bundle, String key) {
        bundle.putString(key, builder.append(value).toString());
    }

    /** Shows the builder's text followed by the two parts in the view. */
    public static void setAppendedText(StringBuilder builder, String first, String second, TextView view) {
        view.setText(builder.append(first).append(second).toString());
    }

    /**
     * Tracks the event: category = builder's text + category name, action = prefix + suffix,
     * label as given.
     */
    public static void trackEvent(StringBuilder builder, String categoryName, String actionSuffix, String actionPrefix, String label) {
        GATracker.trackEvent(builder.append(categoryName).toString(), actionPrefix + actionSuffix, label);
    }
}
