/*
 * Loads search results page by page: it posts a JSON body to one of two search endpoints and
 * passes each parsed response to the callback. When the fetcher is built with a non-empty url, the
 * first body built sends that url. Every later body, including one built by getFetchKey, is made
 * from the attributes bundle: its query params, filters, sort model, page number, timestamp and
 * category ids. onFetchSuccess starts a new search, resetting page, timestamp and paging params,
 * then either fetches or replays a prefetched response. canFetch requests the next page unless a
 * request is running or all pages are fetched, handleResponse writes the server's paging values
 * back into attributes for the next body, and getRequestParams and onFetchStarted save and restore
 * the paging state.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import callbacks.ResponseCallback;
import com.google.android.gms.measurement.internal.CommonHelpers;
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
import com.lannovel.ui.DelayedQuery;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.CategoryDetectionHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class HorizontalAdListFetcher implements AdListFetcher {

    /**
     * getSearchUrl picks the from-URI endpoint only while isUrlSearch is still true; otherwise it
     * uses the plain search endpoint.
     */
    private static final String REQ_MQDP_LIST = "https://api.marketapp.example/mqdp/v1/search";
    private static final String REQ_MQDP_LIST_FROM_URI = "https://api.marketapp.example/mqdp/v1/searchFromURI";

    /**
     * Held weakly so the fetcher does not keep the context alive; fetchPage does nothing once the
     * context is gone.
     */
    public final WeakReference contextRef;
    /**
     * Search state with filter_bundle, query_bundle/params and sort_model; set by onFetchSuccess,
     * canFetch or onFetchStarted and read by every body build.
     */
    public Bundle attributes;
    public FetchStatus fetchStatus;
    public LannovelRequest request;
    public final LannovelNetworkRequest.Callback callback;

    public int methodType;
    /**
     * Incremented before each request, so the first page sent after onFetchSuccess resets it to 0
     * is page 1.
     */
    public int currentPage;
    public final String url;
    public boolean isUrlSearch;
    public JsonObject requestJson;
    /**
     * Seconds since the epoch, set once per search in onFetchSuccess and sent as olderThan on
     * every page, so all pages of one search share one cutoff.
     */
    public long firstPageTimeStamp;
    /**
     * City id taken from a search response; while null, bodies use the user's city.
     */
    public Integer cityId = null;

    public HorizontalAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String url) {
        this.contextRef = new WeakReference<>(context);
        this.fetchStatus = FetchStatus.STATUS_INIT;
        this.callback = callback;
        this.url = url;
        // When true, the next body built carries the url instead of the filter attributes.
        isUrlSearch = (url != null && !TextUtils.isEmpty(url));
        currentPage = 0;
    }

    public String getSearchUrl() {

        // Read in fetchPage before the body is built, so the first request pairs the from-URI
        // endpoint with the url body.
        if (isUrlSearch) {
            return REQ_MQDP_LIST_FROM_URI;
        } else {
            return REQ_MQDP_LIST;
        }
    }

    @Override
    public final String getFetchKey() {
        // Builds a full body only to return its text, so calling this also clears isUrlSearch and
        // the url body is not built again.
        HashMap requestBodyMap = buildRequestParams();
        return (String) requestBodyMap.get("body");
    }

    public void fetchPage() {
        Context context = (Context) contextRef.get();
        if (context != null) {
            // The page is bumped before the body is built, so the body carries the new number.
            currentPage++;
            LannovelRequest.Builder builder = new LannovelRequest.Builder();

            builder.requestBuilder.method = Method.POST;
            builder.requestBuilder.url = getSearchUrl();
            builder.requestBuilder.setBody(buildRequestParams().get("body"), new ToStringRequestBodyConverter());
            builder.useDefaultHeaders = true;
            builder.context = context;
            builder.requestBuilder.contentType = "application/json";
            builder.useDefaultParams = true;
            request = new LannovelRequest(builder);
            request.execute(new ResponseCallback(this), new GsonResponseBodyConverter<>(SearchResponse.class));
            // Marks the request as running, so canFetch refuses new fetches and onFetchSuccess
            // cancels this request.
            fetchStatus = FetchStatus.STATUS_INPROGRESS;
        }
    }

    public final void handleResponse(AdResponse adResponse) {
        if (adResponse instanceof SearchResponse) {
            SearchResponse searchResponse = (SearchResponse) adResponse;
            // Each level of the nested query is null-checked before the response's city id is kept
            // for later bodies.
            if (searchResponse != null && searchResponse.getSearchApplicationResponse() != null
                    && searchResponse.getSearchApplicationResponse().getSearchQuery() != null
                    && searchResponse.getSearchApplicationResponse().getSearchQuery().getCatid() != null) {

                cityId = searchResponse.getSearchApplicationResponse().getSearchQuery().getCatid().getCityId();
            }
        }

        // attributes must be set before a response arrives; the paging values go into the same
        // params bundle that buildRequestBody copies, so the next page asks from nextFromVal.
        Bundle queryBundle = attributes.getBundle("query_bundle");
        Bundle params = null;
        if (queryBundle != null)
            params = queryBundle.getBundle("params");
        if (adResponse != null && (params != null)) {
            params.putInt("nextFromVal", adResponse.getNextFromValue());
            params.putBoolean("lastAdpremiumStatus", adResponse.getLastAdPremiumStatus());
        }

        // The callback gets the response even when it is null or not a SearchResponse.
        callback.onSuccess(adResponse);
    }

    @Override
    public final Bundle getRequestParams() {
        Bundle bundle = new Bundle();
        bundle.putBundle("mAttrs", attributes);
        // These keys must match those read back in onFetchStarted.
        bundle.putInt("mMethodType", methodType);
        bundle.putInt("mCurrentPage", currentPage);
        bundle.putLong("mFirstPageTimeStamp", firstPageTimeStamp);
        return bundle;
    }

    @Override
    public final void onFetchStarted(Bundle params) {
        attributes = params.getBundle("mAttrs");
        methodType = params.getInt("mMethodType");
        // The status is reset to INIT, not restored, so a restored fetcher can fetch again even if
        // it was saved mid-request or after the last page.
        fetchStatus = FetchStatus.STATUS_INIT;
        currentPage = params.getInt("mCurrentPage");
        firstPageTimeStamp = params.getLong("mFirstPageTimeStamp");
    }

    @Override
    public final void onFetchSuccess(Bundle params) {

        // A request still running for the old search is cancelled before the new search replaces
        // attributes.
        if (fetchStatus == FetchStatus.STATUS_INPROGRESS) {
            request.cancel();
        }

        attributes = params;
        fetchStatus = FetchStatus.STATUS_INIT;
        currentPage = 0;
        firstPageTimeStamp =  System.currentTimeMillis() / 1000;

        Bundle queryBundle;
        SearchResponse prefetchedResponse = null;
        Bundle params1 = null;
        if (params != null) {
            queryBundle = params.getBundle("query_bundle");
            if (queryBundle != null) {
                params1 = queryBundle.getBundle("params");
                /*removing pre-fetched response from query bundle*/
                prefetchedResponse = CategoryDetectionHelper.INSTANCE.getPrefetchedResponse(queryBundle);
                // Removed from both the bundle and the activity intent, so a later onFetchSuccess
                // with the same bundle or intent fetches from the network instead of replaying.
                queryBundle.remove(CategoryDetectionHelper.KEY_RESPONSE);
                Context context = (Context) contextRef.get();
                if (context instanceof Activity)
                    ((Activity) context).getIntent().removeExtra(CategoryDetectionHelper.KEY_RESPONSE);
            }
        }

        if (params1 != null) {
            // Resets the paging values that handleResponse writes, so the new search starts from
            // offset 0.
            params1.putInt("nextFromVal", 0);
            params1.putBoolean("lastAdpremiumStatus", true);
        }

        if (prefetchedResponse == null) {
            // Without a prefetched response, the first page is requested at once.
            fetchPage();
        } else {
            /* Post the prefetched response on the handler so that it is processed on the next loop */
            final Handler handler = LannovelThreadPools.INSTANCE.UiThreadExecutor.handler;
            SearchResponse finalPrefetchedResponse = prefetchedResponse;
            handler.post(new DelayedQuery(25, this, finalPrefetchedResponse));
        }

    }

    @Override
    public final void onFetchError(int errorCode, String errorDesc) {
        // Error code 1 marks the fetch COMPLETED, which canFetch still allows; any other code
        // marks FETCHED_ALL, which blocks fetching until onFetchSuccess resets the status.
        if (errorCode == 1) {
            fetchStatus = FetchStatus.STATUS_COMPLETED;
        } else {
            fetchStatus = FetchStatus.STATUS_FETCHED_ALL;
        }

        if (!TextUtils.isEmpty(errorDesc)) {
            // A non-empty description is parsed as the page to resume from: "3" sets currentPage
            // to 3, so the next fetch sends page 4. Non-numeric text throws NumberFormatException.
            currentPage = Integer.parseInt(errorDesc);
        }
    }

    @Override
    public final boolean canFetch(Bundle params) {
        // A null argument keeps the current attributes.
        if (params == null) {
            params = attributes;
        }
        attributes = params;
        // For example, after onFetchError with code 2 the status is FETCHED_ALL, and this returns
        // false without a request.
        if (fetchStatus != FetchStatus.STATUS_INPROGRESS && fetchStatus != FetchStatus.STATUS_FETCHED_ALL) {
            fetchPage();
            return true;
        }
        return false;
    }

    public final HashMap buildRequestParams() {

        // The url body is built once: the flag is cleared here, so every later call falls through
        // to buildRequestBody.
        if (isUrlSearch) {
            isUrlSearch = false;
            HashMap urlRequestBodyMap = new HashMap<>();
            requestJson = new JsonObject();
            requestJson.addProperty("url", url);
            // Any url containing "/snb" (which covers "/app/snb") is sent as a deeplink, and any
            // other url as a website.
            requestJson.addProperty("urlType", (url.contains("/app/snb") || url.contains("/snb")) ? "deeplink" : "website");
            requestJson.addProperty("filter", true);
            urlRequestBodyMap.put("body", requestJson.toString());
            return urlRequestBodyMap;
        }

        return buildRequestBody();
    }
    public HashMap buildRequestBody() {
        // Precondition: attributes holds filter_bundle and query_bundle with params, and all three
        // are read here directly.
        Bundle filterBundle = attributes.getBundle("filter_bundle");
        String filterResult = filterBundle.getString("filter_result");
        // Missing ids read as 0; below, a zero subcategory id becomes an empty gSubCatId and a
        // zero meta id is left out.
        long subCatId = attributes.getBundle("query_bundle").getBundle("params").getLong("catid_gId");
        long metaCatId = attributes.getBundle("query_bundle").getBundle("params").getLong("catId");
        Class jsonObjectClass = JsonObject.class;
        JsonObject rootFilterJson = (JsonObject) CommonHelpers.fromJson(jsonObjectClass, filterResult);
        HashMap requestBodyMap = new HashMap<>();
        requestJson = new JsonObject();

        Bundle bundle = attributes.getBundle("query_bundle");
        if (bundle != null) {
            Bundle params = bundle.getBundle("params");
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();

            // Each params entry becomes a top-level JSON field: non-empty strings, numbers and
            // booleans are copied, while empty strings, nested bundles and other types are
            // skipped, and an entry that throws is ignored.
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    Object value = params.get(key);

                    if (value != null) {
                        if (value instanceof String && !TextUtils.isEmpty(String.valueOf(value))) {
                            requestJson.addProperty(key, String.valueOf(value));
                        } else if (value instanceof Number) {
                            requestJson.addProperty(key, (Number) value);
                        } else if (value instanceof Boolean) {
                            requestJson.addProperty(key, (Boolean) value);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        // Added after the params copy, so these three fields override any params entry with the
        // same name.
        requestJson.addProperty("page", this.currentPage);
        requestJson.addProperty("from", "browse");
        requestJson.addProperty("olderThan", String.valueOf(firstPageTimeStamp));

        // Same object as requestJson, not a copy, so legacyAttributes lands in the sent body.
        JsonObject requestJsonTmp = requestJson;

        JsonObject legacyAttributes = null;
        Bundle filterBundle1 = attributes.getBundle("filter_bundle");
        if (filterBundle1 != null) {
            Bundle filterdata = filterBundle1.getBundle("filter_data");
            if (filterdata != null) {
                Set<String> keySet = filterdata.keySet();
                legacyAttributes = new JsonObject();
                Iterator<String> iterator = keySet.iterator();
                // Stays true until a non-empty value under a key starting with "attribute" is
                // seen, so legacyAttributes is sent only if one exists. For example,
                // attribute_1="x" and price="5" send only {attribute_1:"x"}.
                boolean errorObtainingData = true;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        String keyValue = filterdata.getString(key);
                        if (!TextUtils.isEmpty(keyValue)) {
                            if (key.startsWith("attribute")) {
                                errorObtainingData = false;
                                legacyAttributes.addProperty(key, keyValue);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (!errorObtainingData) {
                    requestJsonTmp.add("legacyAttributes", legacyAttributes);
                }
            }
        }
        requestJson.addProperty("filter", true);
        // A null parsed filter is sent as an empty object, so filterAttribute is always present.
        if (rootFilterJson != null) {
            requestJson.add("filterAttribute", rootFilterJson);
        } else {
            requestJson.add("filterAttribute", new JsonObject());
        }

        JsonObject catid = new JsonObject();
        long gId = subCatId;
        // A zero subcategory id is still sent, as an empty string, while a zero meta category id
        // is omitted.
        if (gId != 0) {
            catid.addProperty("gSubCatId", gId);
        } else {
            catid.addProperty("gSubCatId", "");
        }

        long gMetaCatId = metaCatId;
        if (gMetaCatId != 0) {
            catid.addProperty("gMetaCatId", gMetaCatId);
        }

        //adding category detection call from search
        boolean categoryDetectionEnabledForSearch = !TextUtils.isEmpty(JsonHelper.getString(requestJson, "q", ""));

        // Detection is on only when the body has a non-empty q and the stored category_detection
        // setting is A or B; the default D turns it off.
        String categoryDetection = SharedPreferenceManager.getString(LannovelApplication.context, "category_detection", "D");
        boolean categoryDetectionEnabledForSearchBasedOnConfig = "B".equals(categoryDetection) || "A".equals(categoryDetection);

        categoryDetectionEnabledForSearch = categoryDetectionEnabledForSearchBasedOnConfig && categoryDetectionEnabledForSearch;

        requestJson.addProperty("categoryDetectionEnbaled", categoryDetectionEnabledForSearch);
        requestJson.addProperty("subCategoryDetectionEnabled", categoryDetectionEnabledForSearch);

        // The shared helper runs after both flags are set; the intent check below can still turn
        // both flags off.
        Utils.addCategoryDetectionParams(requestJson);


        Context context = ((Context) contextRef.get());
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            int categoryDetection1 = intent.getIntExtra("categoryDetection", 0);
            if (categoryDetection1 == -1) {
                requestJson.addProperty("categoryDetectionEnbaled", false);
                requestJson.addProperty("subCategoryDetectionEnabled", false);
                // ensure this flag to false only for the first search
                intent.removeExtra("categoryDetection");
            }
        }

        // A city id learned from a response wins over the user's city.
        catid.addProperty("cityId", cityId == null ? UserUtils.getUserCityId() : cityId.longValue());
        requestJson.add("catid", catid);
        // For a nearest sort, location keys are paired with display values up to the shorter array
        // and sortOrder is empty. Any other sort sends its key as sortField and its first display
        // value as sortOrder, which needs a non-empty values array.
        FilterModelNew filterModel = attributes.getParcelable("sort_model");

        if (filterModel != null) {
            if ("nearest".equalsIgnoreCase(filterModel.server_send_key_child_attr)) {
                String[] str = filterModel.getChildDispText_values();
                for (int i = 0; str != null && i < SearchAndBrowseActivity.LOCATION_KEYS.length && i < str.length; i++) {
                    String key = SearchAndBrowseActivity.LOCATION_KEYS[i];
                    String value = str[i];
                    requestJson.addProperty(key, value);
                }
                requestJson.addProperty("sortOrder", "");
                requestJson.addProperty("sortField", "nearest");
            } else {
                requestJson.addProperty("sortField", filterModel.server_send_key_child_attr);
                requestJson.addProperty("sortOrder", filterModel.getChildDispText_values()[0]);
            }
        }

        requestBodyMap.put("body", requestJson.toString());

        return requestBodyMap;
    }
}
