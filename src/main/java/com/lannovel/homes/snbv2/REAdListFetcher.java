package com.lannovel.homes.snbv2;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.homes.models.builder.REFetchAdsModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.homes.requests.REFetchAdsRequestV2;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.BaseActivity;
import com.lannovel.ui.snbv2.AdListFetcher;

import com.lannovel.homes.models.REAdListModel;
import com.lannovel.old.models.FilterContainerModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fetches the pages of a real-estate listing: a POST of the search (city, category, "for" and
 * the other query params, the filter attributes, the page) to the property search; REFetchAdsRequestV2
 * reads the answer (total, filters, ads) into property rows, which go to the callback as an RESnbResponse.
 */
public class REAdListFetcher implements AdListFetcher {

    /** 0: the listing's pages. */
    public int requestType;
    public LannovelNetworkRequest.Callback callback;
    public String fetchKey;
    public BaseActivity activity;
    public Bundle attributes;
    public int currentPage;
    public FetchStatus fetchStatus = FetchStatus.STATUS_INIT;
    public LannovelRequest request;

    @Override
    public void onFetchStarted(Bundle parameters) {
        attributes = parameters.getBundle("mAttrs");
        currentPage = parameters.getInt("mCurrentPage");
        fetchStatus = FetchStatus.STATUS_INIT;
    }

    /** A new search: the first page is asked for (a running request is dropped). */
    @Override
    public void onFetchSuccess(Bundle parameter) {
        if (fetchStatus == FetchStatus.STATUS_INPROGRESS && request != null) {
            request.cancel();
        }
        attributes = parameter;
        currentPage = 0;
        fetchStatus = FetchStatus.STATUS_INIT;
        fetchPage();
    }

    @Override
    public void onFetchError(int errorCode, String errorMsg) {
        fetchStatus = errorCode == 1 ? FetchStatus.STATUS_COMPLETED : FetchStatus.STATUS_FETCHED_ALL;
    }

    /** The next page, unless one is on its way or the last one came. */
    @Override
    public boolean canFetch(Bundle parameters) {
        if (parameters != null) {
            attributes = parameters;
        }
        if (fetchStatus == FetchStatus.STATUS_INPROGRESS || fetchStatus == FetchStatus.STATUS_FETCHED_ALL) {
            return false;
        }
        fetchPage();
        return true;
    }

    @Override
    public String getFetchKey() {
        return buildRequestBody().toString();
    }

    @Override
    public Bundle getRequestParams() {
        Bundle bundle = new Bundle();
        bundle.putBundle("mAttrs", attributes);
        bundle.putInt("mCurrentPage", currentPage);
        return bundle;
    }

    public void fetchPage() {
        if (activity == null || attributes == null) {
            return;
        }
        currentPage++;
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = REApiManager.getEndpointUrl(27);
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(buildRequestBody().toString(), new ToStringRequestBodyConverter());
        builder.requestBuilder.addHeaders(REApiManager.getDefaultHeaders());
        builder.useDefaultHeaders = true;
        builder.useDefaultParams = true;
        builder.context = activity;
        request = new LannovelRequest(builder);
        fetchStatus = FetchStatus.STATUS_INPROGRESS;
        REFetchAdsRequestV2 parser = new REFetchAdsRequestV2();
        parser.listFetcher = this;
        parser.pageNumber = currentPage - 1;
        parser.offset = 21L * (currentPage - 1);
        request.execute(parser, new GsonResponseBodyConverter<>(REFetchAdsModel.class));
    }

    /** The search: the query params, the filter attributes ("attributes") and the page. */
    public JsonObject buildRequestBody() {
        JsonObject body = new JsonObject();
        Bundle queryBundle = attributes == null ? null : attributes.getBundle("query_bundle");
        if (queryBundle != null) {
            copy(queryBundle.getBundle("params"), body);
            copy(queryBundle, body);
        }
        Bundle filterBundle = attributes == null ? null : attributes.getBundle("filter_bundle");
        String filterResult = filterBundle == null ? null : filterBundle.getString("filter_result");
        if (TextUtils.isEmpty(filterResult) && queryBundle != null) {
            filterResult = queryBundle.getString("filter_result");
        }
        if (!TextUtils.isEmpty(filterResult)) {
            try {
                JsonElement filter = JsonParser.parseString(filterResult);
                if (filter.isJsonObject() && filter.getAsJsonObject().has("attributes")) {
                    body.add("attributes", filter.getAsJsonObject().get("attributes"));
                }
            } catch (RuntimeException e) {
                // a malformed filter is not sent
            }
        }
        body.remove("filter_result");
        body.addProperty("page", Math.max(1, currentPage));
        return body;
    }

    /** Strings, numbers, booleans and lists (as JSON arrays) of the bundle; nested bundles and the rest are left out. */
    public static void copy(Bundle bundle, JsonObject body) {
        if (bundle == null) {
            return;
        }
        Iterator<String> keys = bundle.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = bundle.get(key);
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                body.addProperty(key, (String) value);
            } else if (value instanceof Number) {
                body.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                body.addProperty(key, (Boolean) value);
            } else if (value instanceof ArrayList) {
                body.add(key, new Gson().toJsonTree(value));
            }
        }
    }

    /** A page came: the next one is allowed unless it was the last; the callback gets it. */
    public void onPage(RESnbResponse response) {
        fetchStatus = response == null || !response.hasNext ? FetchStatus.STATUS_FETCHED_ALL : FetchStatus.STATUS_COMPLETED;
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    /**
     * A page from REFetchAdsRequestV2: result code 1 (or 0, a page with no ads) hands the ads on
     * like a page of the property search; any other code is the HTTP status (3 a bad body) of a
     * failed page, which may be asked for again.
     */
    public void onResult(int resultCode, ArrayList<REAdListModel> ads, FilterContainerModel filters, boolean hasMore, int pageNumber, long total) {
        if (resultCode == 0 || resultCode == 1) {
            RESnbResponse response = new RESnbResponse();
            response.ads = ads;
            response.filters = filters;
            response.hasNext = hasMore;
            response.page = pageNumber;
            response.total = total;
            onPage(response);
        } else {
            currentPage--;
            fetchStatus = FetchStatus.STATUS_COMPLETED;
            if (callback != null) {
                callback.onError(resultCode, null);
            }
        }
    }
}
