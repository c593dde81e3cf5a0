/*
 * Keeps one static Gson instance that any caller can reuse for JSON conversion.
 */
package com.lannovel.selravo.instaconnect.helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonHelper {

    public static final Gson gson = new Gson();

    static {
        new TypeToken<Map<String, String>>() {};
    }
}
