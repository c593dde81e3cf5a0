/*
 * Builds LannovelRequest objects for GET, POST and PUT calls and passes each one, with the
 * response type and callback, to ViewInflater.execute. sendRequest fills a builder with the
 * method, default plus caller headers, a JSON content type and an optional tag, then calls
 * setRequestUrl to finish the URL. Any other method builds nothing, so nothing is executed and
 * null is returned.
 */
package com.lannovel.jobs.rest.volley;

import common.ViewInflater;

import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

/**
 * Static helpers that build a LannovelRequest from method, URL, headers and params, then pass it with
 * the response type and callback to ViewInflater.execute.
 */
public class VolleyHelper<T> {
    public interface API_LIST {

    }

    /**
     * URLs that start with the API base are flagged as API requests, and only the "method" entry
     * of params is copied into the query string, so the rest of params never reaches the URL here.
     * Other URLs are stored unchanged. For API URLs params must be non-null, and a non-String
     * "method" value fails the cast.
     */
    public static void setRequestUrl(LannovelRequest.Builder requestBuilder, String url, HashMap params) {
        if (url.startsWith("https://api.classifieds.example/api")) {
            requestBuilder.isApiRequest = true;
            if (!TextUtils.isEmpty((String)params.get("method"))) {
                HashMap map = new HashMap();
                map.put("method", (String)params.get("method"));
                url = Utils.appendQueryParams(url, map);
            }
            requestBuilder.networkBuilder.url = url;
        } else {
            requestBuilder.networkBuilder.url = url;
        }
    }

    /**
     * Returns the request that was executed, or null when the method is not GET, POST or PUT. The
     * taskType tag is set only when non-null, so the builder's default tag stays otherwise.
     */
    public static LannovelRequest sendRequest(Method method, String url, Class responseType,
                                           HashMap headers, HashMap params,
                                           Callback callback, Object taskType) {
        LannovelRequest request = null;
        LannovelRequest.Builder requestBuilder;
        if (method == Method.GET) {
            requestBuilder = new LannovelRequest.Builder();
            requestBuilder.networkBuilder.method = method;
            requestBuilder.useDefaultHeaders = true;
            requestBuilder.addHeaders(headers);
            requestBuilder.networkBuilder.contentType = "application/json";
            requestBuilder.isJsonResponse = true;
            if (taskType != null) {
                requestBuilder.tag = taskType;
            }
            setRequestUrl(requestBuilder, url, params);
            request = new LannovelRequest(requestBuilder);
        } else if (method == Method.POST || method == Method.PUT) {
            requestBuilder = new LannovelRequest.Builder();
            requestBuilder.networkBuilder.method = method;
            requestBuilder.useDefaultHeaders = true;
            requestBuilder.addHeaders(headers);

            GsonRequestBodyConverter converter = new GsonRequestBodyConverter();
            // POST and PUT serialize the whole params map as the JSON body through the Gson
            // converter. GET sends no body, so its params only affect the URL.
            requestBuilder.networkBuilder.setBody(params, converter);
            requestBuilder.networkBuilder.contentType = "application/json";
            requestBuilder.isJsonResponse = true;
            if (taskType != null) {
                requestBuilder.tag = taskType;
            }
            setRequestUrl(requestBuilder, url, params);
            request = new LannovelRequest(requestBuilder);
        }

        // The null check covers the methods that build no request.
        if (request != null)
            ViewInflater.execute(responseType, request, callback);

        return request;
    }
}
