package com.google.android.gms.measurement.internal;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.RequestBodyConverter;

import java.util.HashMap;

/**
 * Request helpers of the cars REST calls: a body set on the HTTP part of a builder, and small
 * header maps.
 */
public class AnalyticsLogger {

    /** Sets body (through converter) on requestBuilder and builds the request of builder. */
    public static <T> LannovelRequest buildWithBody(Request.Builder requestBuilder, T body, RequestBodyConverter<T> converter, LannovelRequest.Builder builder) {
        requestBuilder.setBody(body, converter);
        return new LannovelRequest(builder);
    }

    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
