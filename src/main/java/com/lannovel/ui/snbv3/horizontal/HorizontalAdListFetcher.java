/*
 * Fetches pages of search results from a JSON POST endpoint and keeps the paging state between
 * requests. While a non-empty url is pending, the first body carries only that url and goes to the
 * URI endpoint. Every later body is rebuilt from the params bundle with the page, filters,
 * category and sort. onFetchResult resets paging for a new query, validateBundle asks for the next
 * page, onFetchError records where paging stopped, and handleResponse stores paging cursors in
 * params before passing the response on.
 */
package com.lannovel.ui.snbv3.horizontal;

import runnables.PostRunnable;

import handlers.AuthCallbackHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.FilterModelNew;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv3.AdListFetcher;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.CategoryDetectionHelper;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.horizontal.searchresponse.SearchResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class HorizontalAdListFetcher implements AdListFetcher {
    public final String url;
    /**
     * Held weakly, and fetch does nothing once the context has been collected.
     */
    public final WeakReference weakContext;
    public final LannovelNetworkRequest.Callback callback;
    /**
     * One-shot flag. buildUrlBody clears it when it first builds the url body, and from then on
     * getEndpoint and every body switch to plain search.
     */
    public boolean hasUrl;
    public LannovelRequest request;
    public FetchStatus fetchStatus;
    /**
     * Page number sent in the body. fetch increments it before building the body, so the first
     * request after a reset sends page 1.
     */
    public int currentPage;
    /**
     * Seconds since the epoch. It is set only in onFetchResult, so every page of one query sends
     * the same olderThan value.
     */
    public long firstPageTimestamp;
    public Bundle params;
    public JsonObject requestBody;

    public HorizontalAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String url) {
        weakContext = new WeakReference(context);
        fetchStatus = FetchStatus.STATUS_INIT;
        this.callback = callback;
        this.url = url;
        hasUrl = (url != null && !TextUtils.isEmpty(url));
        currentPage = 0;
    }

    @Override
    public final String getFetchKey() {
        // Building the key runs buildUrlBody, which consumes a pending url. Calling this before
        // the first fetch therefore switches that fetch to the search body and endpoint.
        return (String) buildUrlBody().get("body");
    }

    @Override
    public final boolean validateBundle(Bundle bundle) {
        // A null bundle keeps the previous params. The result tells whether a request was started:
        // it is false while one is in flight or after all pages are fetched.
        params = bundle != null ? bundle : params;
        if (fetchStatus != FetchStatus.STATUS_INPROGRESS && fetchStatus != FetchStatus.STATUS_FETCHED_ALL) {
            fetch();
            return true;
        }
        return false;
    }

    @Override
    public final Bundle getFetchParams() {
        Bundle bundle = new Bundle();
        bundle.putBundle("mAttrs", params);
        bundle.putInt("mMethodType", 0);
        bundle.putInt("mCurrentPage", currentPage);
        bundle.putLong("mFirstPageTimeStamp", firstPageTimestamp);
        return bundle;
    }

    @Override
    public final void onFetchError(int i, String s) {
        // Error code 1 marks the query completed. Any other code marks it fully fetched, and
        // validateBundle then refuses further pages. A non-empty s must be a decimal number: "3"
        // sets currentPage to 3, so the next fetch sends page 4.
        if (i == 1) {
            fetchStatus = FetchStatus.STATUS_COMPLETED;
        } else {
            fetchStatus = FetchStatus.STATUS_FETCHED_ALL;
        }
        if (!TextUtils.isEmpty(s)) {
            currentPage = Integer.parseInt(s);
        }
    }

    @Override
    public final void onFetchResult(Bundle bundle) {
        SearchResponse SnbResponse = null;
        if (fetchStatus == FetchStatus.STATUS_INPROGRESS) {
            request.cancel();
        }
        params = bundle;
        fetchStatus = FetchStatus.STATUS_INIT;
        currentPage = 0;
        firstPageTimestamp = System.currentTimeMillis() / 1000;
        Bundle bundle_1 = null;
        if (bundle != null) {
            Bundle bundle_2 = bundle.getBundle("query_bundle");
            if (bundle_2 != null) {
                Bundle bundle_3 = bundle_2.getBundle("params");
                bundle_1 = bundle_3;
                // A prefetched response is used once. Its key is removed from the query bundle and
                // from the activity's intent, so a later reset with the same bundle or intent goes
                // to the network.
                SnbResponse = CategoryDetectionHelper.INSTANCE.getPrefetchedResponse(bundle_2);
                String s = CategoryDetectionHelper.KEY_RESPONSE;
                bundle_2.remove(s);
                Context context = (Context) weakContext.get();
                if (context instanceof Activity) {
                    ((Activity) context).getIntent().removeExtra(s);
                }
            }
            // Paging cursors restart for the new query. buildSearchBody copies these entries into
            // the body, and handleResponse overwrites them after each page.
            if (bundle_1 != null) {
                bundle_1.putInt("nextFromVal", 0);
                bundle_1.putBoolean("lastAdpremiumStatus", true);
            }
        }
        if (SnbResponse == null) {
            fetch();
            return;
        }
        // With a prefetched response no request is sent, and the response is handed to a runnable
        // posted on the UI thread handler.
        LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.post(new PostRunnable(2, this, SnbResponse));
    }

    public final HashMap<String, String> buildUrlBody() {
        if (hasUrl) {
            hasUrl = false;
            HashMap result = new HashMap();
            requestBody = new JsonObject();
            requestBody.addProperty("url", url);
            // Any url containing "/snb" is sent as a deeplink, for example "/app/snb?q=bike";
            // every other url is sent as a website link.
            requestBody.addProperty("urlType", (url.contains("/app/snb") || url.contains("/snb")) ?
                    "deeplink" : "website");
            requestBody.addProperty("filter", Boolean.TRUE);
            result.put("body", requestBody.toString());
            return result;
        }

        return buildSearchBody();
    }

    public HashMap <String, String> buildSearchBody() {
        // Requires params to hold filter_bundle with filter_result, and query_bundle with a params
        // bundle. If either bundle is missing, a NullPointerException is thrown here before
        // anything is built.
        String filterResponse = params.getBundle("filter_bundle").getString("filter_result");
        long metaCatId = params.getBundle("query_bundle").getBundle("params").getLong("catid_gId");
        long gSubCatId = params.getBundle("query_bundle").getBundle("params").getLong("catId");
        JsonObject filterJsonObject = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, filterResponse);
        HashMap<String, String> result = new HashMap <> ();
        JsonObject catBody = new JsonObject();
        requestBody = catBody;
        Bundle bundle = params.getBundle("query_bundle");
        if (bundle != null) {
            Bundle _params = bundle.getBundle("params");
            // Only non-empty strings, numbers and booleans become top-level fields; other types
            // and empty strings are skipped. A failure on one key is ignored, so the remaining
            // keys are still copied.
            for (String key : _params.keySet()) {
                try {
                    Object value = _params.get(key);
                    if (value != null) {
                        if ((value instanceof String) && !TextUtils.isEmpty(String.valueOf(value))) {
                            catBody.addProperty(key, String.valueOf(value));
                        } else if (value instanceof Number) {
                            catBody.addProperty(key, (Number) value);
                        } else if (value instanceof Boolean) {
                            catBody.addProperty(key, (Boolean) value);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        requestBody.addProperty("page", currentPage);
        requestBody.addProperty("from", "browse");
        requestBody.addProperty("olderThan", String.valueOf(firstPageTimestamp));
        JsonObject requestBody = this.requestBody;
        if (params.getBundle("filter_bundle") != null) {
            Bundle bundle2 = params.getBundle("filter_bundle").getBundle("filter_data");
            if (bundle2 != null) {
                boolean isLegacyAttrEmpty = true;
                JsonObject legacyAttributes = new JsonObject();
                // Only filter_data entries whose key starts with "attribute" and whose value is a
                // non-empty string are collected. If none qualifies, legacyAttributes is left out
                // of the body rather than sent empty.
                for (String key : bundle2.keySet()) {
                    try {
                        String value = bundle2.getString(key);
                        if (!TextUtils.isEmpty(value) && key.startsWith("attribute")) {
                            isLegacyAttrEmpty = false;
                            legacyAttributes.addProperty(key, value);
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (!isLegacyAttrEmpty) {
                    requestBody.add("legacyAttributes", legacyAttributes);
                }
            }
        }
        this.requestBody.addProperty("filter", Boolean.TRUE);
        if (filterJsonObject != null) {
            this.requestBody.add("filterAttribute", filterJsonObject);
        }
        JsonObject gCatBody = new JsonObject();
        // catid_gId goes under gSubCatId and is sent as an empty string when zero. catId goes
        // under gMetaCatId and is left out when zero.
        if (metaCatId != 0) {
            gCatBody.addProperty("gSubCatId", metaCatId);
        } else {
            gCatBody.addProperty("gSubCatId", "");
        }

        if (gSubCatId != 0) {
            gCatBody.addProperty("gMetaCatId", gSubCatId);
        }

        JsonObject requestBody2 = this.requestBody;
        boolean isQuery = !TextUtils.isEmpty(JsonHelper.optString(requestBody2, "q", ""));
        String catDetection = SharedPreferenceManager.getString(LannovelApplication.appContext, "category_detection", "D");
        // Detection is on only when the body already has a non-empty q and the stored
        // category_detection value is A or B. With the default D it is off. Example: q "bike" with
        // stored B sets both flags to true.
        isQuery = catDetection.equals("A") || catDetection.equals("B")
                ? isQuery : false;
        requestBody2.addProperty("categoryDetectionEnbaled", isQuery);
        requestBody2.addProperty("subCategoryDetectionEnabled", isQuery);
        Context context = (Context) weakContext.get();
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            // An intent extra of -1 forces both flags off. Removing the extra afterwards limits
            // the override to the first body built from that intent.
            boolean isCatDetectionDisabled = intent.getIntExtra("categoryDetection", 0) == -1;
            if (isCatDetectionDisabled) {
                requestBody2 = this.requestBody;
                requestBody2.addProperty("categoryDetectionEnbaled", false);
                requestBody2.addProperty("subCategoryDetectionEnabled", false);
                intent.removeExtra("categoryDetection");
            }
        }

        gCatBody.addProperty("cityId", UserUtils.getCityId());
        this.requestBody.add("catid", gCatBody);
        requestBody2 = this.requestBody;
        FilterModelNew sortModel = params.getParcelable("sort_model");
        if (sortModel != null) {
            // For nearest, the model's child values are paired in order with LOCATION_KEYS,
            // stopping at the shorter array; two values and three keys set only the first two
            // keys. Other sorts send the first child value as the order, so that array must be
            // non-empty.
            if ("nearest".equalsIgnoreCase(sortModel.server_send_key_child_attr)) {
                String[] nearest = sortModel.getChildDispText_values();
                for (int i = 0; nearest != null && i < SearchAndBrowseActivity.LOCATION_KEYS.length && i < nearest.length; i++) {
                    requestBody2.addProperty(SearchAndBrowseActivity.LOCATION_KEYS[i], nearest[i]);
                }
                requestBody2.addProperty("sortOrder", "");
                requestBody2.addProperty("sortField", "nearest");
            } else {
                requestBody2.addProperty("sortField", sortModel.server_send_key_child_attr);
                requestBody2.addProperty("sortOrder", sortModel.getChildDispText_values()[0]);
            }
        }

        result.put("body", this.requestBody.toString());
        return result;
    }

    public String getEndpoint() {
        return hasUrl ?
                "https://api.classifieds.example/mqdp/v1/searchFromURI" :
                "https://api.classifieds.example/mqdp/v1/search";
    }

    public void fetch() {
        Context context = (Context) weakContext.get();
        if (context != null) {
            // Incremented before the body is built, so the request carries the page it asks for.
            // When the context is gone, neither the page nor the status changes.
            currentPage++;
            // The builder arguments run left to right: getEndpoint reads hasUrl before
            // buildUrlBody clears it, so the url body goes to the URI endpoint.
            LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest
                    .Builder()
                    .method(Method.POST)
                    .url(getEndpoint())
                    .requestBody(buildUrlBody().get("body"),
                            new ToStringRequestBodyConverter<>())
                    .setUseHeaders(true)
                    .context(context)
                    .contentType("application/json")
                    .setRetryRequest(true);
            request = new LannovelRequest(lannovelRequestBuilder);
            request
                    .execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter(SearchResponse.class));
            // While the status is in progress, validateBundle refuses to start another page.
            fetchStatus = FetchStatus.STATUS_INPROGRESS;
        }
    }

    public final void handleResponse(AdResponse adResponse) {
        // The next-from value and premium status go into the query params, where the next
        // buildSearchBody copies them into the request. A null response or missing params skips
        // this step, but the callback still receives the response.
        Bundle queryBundle = params.getBundle("query_bundle");
        Bundle bundle = queryBundle != null ? queryBundle.getBundle("params") : null;
        if (adResponse != null && bundle != null) {
            bundle.putInt("nextFromVal", adResponse.getNextFromValue());
            bundle.putBoolean("lastAdpremiumStatus", adResponse.getLastAdPremiumStatus());
        }
        callback.onSuccess(adResponse);
    }
}
