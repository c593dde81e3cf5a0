/*
 * Builds LannovelRequest objects for the page information, locality, lead and need details
 * endpoints without executing them. Each factory fills a LannovelRequest.Builder and its inner
 * Request.Builder, then wraps the builder. Every URL is the configured base URL plus a fixed path,
 * and each POST factory sends a caller-supplied JSON string as the body.
 */
package com.lannovel.android.selravo.ul.network;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.selravo.base.network.NetworkUtils;
import com.lannovel.selravo.di.AppContextImpl;

import java.util.HashMap;

public class ApiManager {

    /**
     * Plain concatenation with no separator handling, so a base URL ending in a slash yields a
     * double slash before "services".
     */
    public static String buildUrl(String path) {
        String baseUrl = AppContextImpl.INSTANCE.getBaseUrl();
        return baseUrl + path;
    }

    /**
     * Sends the string unchanged through ToStringRequestBodyConverter as an application/json POST
     * with the gzip flag set.
     */
    public static LannovelRequest createPageInfoRequest(String josnStr) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.contentType = "application/json";
        builder.gzipEnabled = true;
        requestBuilder.method = Method.POST;
        builder.requestBuilder.url = buildUrl("/services/v3/pageinformation");
        builder.setBody(josnStr, new ToStringRequestBodyConverter<>());
        return new LannovelRequest(builder);
    }

    /**
     * The city id goes into the map named header, but it is handed to NetworkUtils.appendParams
     * together with the URL. Only this GET sets cacheEnabled.
     */
    public static LannovelRequest createLocalityRequest(long cityId) {
        HashMap<String, String> header = new HashMap<>();
        header.put("city", String.valueOf(cityId));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = NetworkUtils.appendParams(header, buildUrl("/services/v1/localityByCity"));
        builder.cacheEnabled = true;
        builder.gzipEnabled = true;
        return new LannovelRequest(builder);
    }

    /**
     * Identical to createPageInfoRequest except for the path; createNeedDetailsRequest below also
     * differs only in its path.
     */
    public static LannovelRequest createLeadRequest(String jsonStr) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.contentType = "application/json";
        builder.gzipEnabled = true;
        requestBuilder.method = Method.POST;
        builder.requestBuilder.url = buildUrl("/services/v1/createLeadAndGetSmes");
        builder.setBody(jsonStr, new ToStringRequestBodyConverter<>());
        return new LannovelRequest(builder);
    }

    public static LannovelRequest createNeedDetailsRequest(String jsonStr) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.contentType = "application/json";
        builder.gzipEnabled = true;
        requestBuilder.method = Method.POST;
        builder.requestBuilder.url = buildUrl("/services/v1/user/needDetails");
        builder.setBody(jsonStr, new ToStringRequestBodyConverter<>());
        return new LannovelRequest(builder);
    }
}
