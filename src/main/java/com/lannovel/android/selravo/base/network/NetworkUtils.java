package com.lannovel.android.selravo.base.network;

import android.net.Uri;

import java.util.Map;

/**
 * URL helpers of the services requests.
 */
public class NetworkUtils {

    /** url with params added to its query string (values encoded); null values are left out. */
    public static String appendParams(Map<String, String> params, String url) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
