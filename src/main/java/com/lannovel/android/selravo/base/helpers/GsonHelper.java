package com.lannovel.android.selravo.base.helpers;

import com.google.gson.Gson;

/**
 * The Gson instance of the services screens, and parsing of a JSON string to a model class.
 */
public class GsonHelper {

    public static final Gson gson = new Gson();

    public static final GsonHelper instance = new GsonHelper();

    /** json read as cls; null for a null or empty string. */
    public Object parseJson(Class cls, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, cls);
    }
}
