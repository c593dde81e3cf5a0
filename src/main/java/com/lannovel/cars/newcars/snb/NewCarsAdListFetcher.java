/*
 * Pages through new-car search results by POSTing a JSON query, built either from a search URL or
 * from the screen's filter, sort and keyword bundle. requestAds builds the body from the current
 * state, keeps the request and marks the fetch in progress. canFetch starts the next request
 * unless one is running or everything has been fetched; onFetchSuccess drops the current query and
 * restarts at offset 0 with new attributes; onFetchError records the outcome and moves the offset
 * on by 20. getRequestParams and onFetchStarted save and restore the paging state through a Bundle
 * with matching keys, and the parsed NewCarsSnbResponse goes to an AdSearchCallback built around
 * this fetcher.
 */
package com.lannovel.cars.newcars.snb;

import fetchers.AdSearchCallback;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.models.FilterModelNew;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.requests.FetchAdsRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCarsAdListFetcher implements AdListFetcher, FetchAdsRequest.CallBack<SearchResponse> {

    /**
     * Paging state checked by canFetch: INPROGRESS and FETCHED_ALL block new requests, and any
     * other status allows them.
     */
    public AdListFetcher.FetchStatus status;
    /**
     * Query bundle read by buildSearchJson. It needs filter_bundle and may carry keyword,
     * sort_model and filter_bundle/filter_data.
     */
    public Bundle attrs;
    /**
     * Result offset sent as "from", not a page number. onFetchError moves it on by 20, the page
     * size, and onFetchSuccess resets it to 0.
     */
    public int currentPage;
    /**
     * Only saved and restored with the other paging state.
     */
    public int methodType;
    public LannovelNetworkRequest.Callback callback;
    /**
     * Last request sent, kept so onFetchSuccess can cancel it while it is still running.
     */
    public LannovelRequest request;


    public String url;
    /**
     * When true, the next buildSearchJson call reads filters from url instead of attrs and clears
     * this flag, so the URL is used for one query only.
     */
    public boolean fromUrl;

    /**
     * Whole seconds since the epoch at which the first page was requested, saved with the paging
     * state.
     */
    public long firstPageTimeStamp;

    /**
     * Builds the full query text, so calling it also consumes fromUrl. A key taken while fromUrl
     * is set describes the URL query, and the next build falls back to attrs.
     */
    @Override
    public final String getFetchKey() {
        return buildSearchJson().toString();
    }

    @Override
    public final boolean canFetch(Bundle extras) {
        // Non-null extras replace the stored attributes; null keeps the previous ones.
        attrs = null != extras ? extras : attrs;
        if (status == AdListFetcher.FetchStatus.STATUS_INPROGRESS || status == AdListFetcher.FetchStatus.STATUS_FETCHED_ALL) {
            return false;
        }
        requestAds();
        return true;
    }

    @Override
    public final Bundle getRequestParams() {
        Bundle bundle = new Bundle();
        bundle.putBundle("mAttrs", attrs);
        bundle.putInt("mMethodType", methodType);
        bundle.putInt("mCurrentPage", currentPage);
        bundle.putLong("mFirstPageTimeStamp", firstPageTimeStamp);
        return bundle;
    }

    @Override
    public final void onFetchError(int code, String originalKey) {
        // Code 1 marks the fetch completed, which canFetch still allows; any other code marks
        // everything fetched and stops further requests. The next offset is the original key plus
        // 20, e.g. "40" gives 60, and the key must be a decimal integer or parseInt throws.
        if (code == 1) {
            status = AdListFetcher.FetchStatus.STATUS_COMPLETED;
        } else {
            status = AdListFetcher.FetchStatus.STATUS_FETCHED_ALL;
        }
        currentPage = Integer.parseInt(originalKey) + 20;
    }

    @Override
    public final void onFetchSuccess(Bundle extras) {
        // Cancels a still-running request for the old query before starting over with the new
        // attributes from offset 0.
        if (status == AdListFetcher.FetchStatus.STATUS_INPROGRESS) {
            request.cancel();
        }
        attrs = extras;
        status = AdListFetcher.FetchStatus.STATUS_INIT;
        currentPage = 0;
        // Whole seconds, e.g. 12,345,678 ms gives 12,345.
        firstPageTimeStamp = System.currentTimeMillis() / 1000;
        requestAds();
    }

    @Override
    public final void onFetchStarted(Bundle savedInstanceState) {
        // Reads the keys written by getRequestParams, so savedInstanceState must not be null.
        // Status always restarts at INIT, so a request that was in progress when the state was
        // saved is not treated as running.
        attrs = savedInstanceState.getBundle("mAttrs");
        methodType = savedInstanceState.getInt("mMethodType");
        status = AdListFetcher.FetchStatus.STATUS_INIT;
        currentPage = savedInstanceState.getInt("mCurrentPage");
        firstPageTimeStamp = savedInstanceState.getLong("mFirstPageTimeStamp");
    }

    public final JSONObject buildSearchJson() {
        if (fromUrl) {
            // Cleared before parsing, so even a failed URL parse is not retried on the next build.
            fromUrl = false;
            String snbUrl = url;
            JSONObject json = new JSONObject();
            try {
                // skip past the "search/" or "browse/" segment
                int tokenIndex;
                if (snbUrl.contains("search")) {
                    // Adding 7 skips "search" plus its slash, e.g. ".../search/v1/100-200/13"
                    // leaves "v1/100-200/13", which splits into ["v1", "100-200", "13"].
                    tokenIndex = snbUrl.indexOf("search") + 7;
                } else if (snbUrl.contains("browse")) {
                    tokenIndex = snbUrl.indexOf("browse") + 7;
                } else {
                    tokenIndex = -1;
                }
                String[] filters = snbUrl.substring(tokenIndex).split("/");
                JSONObject filtersJSON = new JSONObject();
                JSONObject priceObj = new JSONObject();

                // The last path segment is a string of digit codes, one per path position: the
                // code at index i names the filter whose value is filters[i]. With the example
                // above, "13" maps '1' to car_make = "v1" and '3' to a price taken from "100-200".
                // Any other character leaves its position unused.
                String modifiedUrl = snbUrl.substring(snbUrl.lastIndexOf("/") + 1);
                char[] key = modifiedUrl.toCharArray();

                String filterKey;
                if (modifiedUrl.length() > 1) {

                    for (int i = 0; i < key.length; i++) {
                        filterKey = null;
                        switch (key[i]) {
                            case '1':
                                filterKey = "car_make";
                                break;

                            case '2':
                                filterKey = "car_model";
                                break;

                            case '3':
                                filterKey = "price";
                                break;

                            case '4':
                                filterKey = "primary_fuel_type";
                                break;

                            case '5':
                                filterKey = "body_type";
                                break;

                            case '6':
                                filterKey = "transmission";
                                break;

                        }

                        if (null != filterKey) {

                            // Price values must have the form min-max. They go into a top-level
                            // price object with minPrice and maxPrice, while the other filters go
                            // under filters.
                            if (filterKey.equals("price")) {
                                String[] priceFilters = filters[i].split("-");
                                priceObj.put("minPrice", priceFilters[0]);
                                priceObj.put("maxPrice", priceFilters[1]);
                                json.put(filterKey, priceObj);


                            } else {
                                filtersJSON.put(filterKey, filters[i]);
                            }
                        }
                    }
                } else {
                    filterKey = null;
                    switch (key[0]) {
                        case '1':
                            filterKey = "car_make";
                            break;

                        case '2':
                            filterKey = "car_model";
                            break;

                        case '3':
                            filterKey = "price";
                            break;

                        case '4':
                            filterKey = "primary_fuel_type";
                            break;

                        case '5':
                            filterKey = "body_type";
                            break;

                        case '6':
                            filterKey = "transmission";
                            break;

                    }

                    if (null != filterKey) {

                        if (filterKey.equals("price")) {
                            String[] priceFilters = filters[0].split("-");
                            priceObj.put("minPrice", priceFilters[0]);
                            priceObj.put("maxPrice", priceFilters[1]);
                            json.put(filterKey, priceObj);


                        } else {
                            filtersJSON.put(filterKey, filters[0]);
                        }
                    }
                }

                // URL queries always start at offset 0, ask for 50 results and sort by ex-showroom
                // price ascending, ignoring currentPage.
                JSONObject sortJSON = new JSONObject();
                sortJSON.put("ex_showroom_price", "asc");

                if (filtersJSON.length() > 0) {
                    json.put("filters", filtersJSON);
                }
                json.put("from", 0);
                json.put("size", 50);
                json.put("sort", sortJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        } else {
            JSONObject json = new JSONObject();
            try {
                // attrs must not be null. A missing keyword puts null, which org.json treats as
                // removing the key, so no keyword field is sent.
                json.put("keyword", attrs.getString("keyword"));

                JSONObject filtersJSON = new JSONObject();
                JSONObject priceObj = new JSONObject();
                JSONObject sortJSON = new JSONObject();

                // filter_bundle must be present. filter_data may be absent, in which case no
                // filters or price are added.
                Bundle filterAttrs = attrs.getBundle("filter_bundle").getBundle("filter_data");

                // sort
                FilterModelNew sortModel = attrs.getParcelable("sort_model");
                // A selection containing "desc" sorts by price descending and one containing "asc"
                // by price ascending; anything else, or no sort model, sorts by model popularity
                // ascending.
                if (null != sortModel) {
                    String selectedSort = sortModel.getSelected();
                    if (selectedSort.contains("desc")) {
                        sortJSON.put("ex_showroom_price", "desc");
                        json.put("sort", sortJSON);
                    } else if (selectedSort.contains("asc")) {
                        sortJSON.put("ex_showroom_price", "asc");
                        json.put("sort", sortJSON);
                    } else {
                        sortJSON.put("model_popularity", "asc");
                        json.put("sort", sortJSON);
                    }
                } else {
                    sortJSON.put("model_popularity", "asc");
                    json.put("sort", sortJSON);
                }

                if (null != filterAttrs) {
                    Set<String> filterKeys = filterAttrs.keySet();
                    // Filter keys are matched case-insensitively and renamed for the server:
                    // Brand_name and attribute_Brand_name become make_id, Model and
                    // attribute_Model become model_id, and Transmission_Type, Fuel_Type and
                    // Body_Type become transmission, primary_fuel_type and body_style.
                    // String.valueOf turns a null value into "null", which the checks skip along
                    // with empty text. If both forms of a key are present, the one the key set
                    // yields last wins.
                    for (String key : filterKeys) {

                        if ("Brand_name".equalsIgnoreCase(key)) {
                            String brandValue = String.valueOf(filterAttrs.get(key));
                            if (!brandValue.isEmpty() && !brandValue.equalsIgnoreCase("null"))
                                filtersJSON.put("make_id", brandValue);
                        }

                        if ("Transmission_Type".equalsIgnoreCase(key)) {
                            String transmission = String.valueOf(filterAttrs.get(key));
                            if (!transmission.isEmpty() && !transmission.equalsIgnoreCase("null"))
                                filtersJSON.put("transmission", transmission);
                        }
                        if ("Fuel_Type".equalsIgnoreCase(key)) {
                            String fuelType = String.valueOf(filterAttrs.get(key));
                            if (!fuelType.isEmpty() && !fuelType.equalsIgnoreCase("null"))
                                filtersJSON.put("primary_fuel_type", fuelType);
                        }

                        if ("Body_Type".equalsIgnoreCase(key)) {
                            String bodyType = String.valueOf(filterAttrs.get(key));
                            if (!bodyType.isEmpty() && !bodyType.equalsIgnoreCase("null"))
                                filtersJSON.put("body_style", bodyType);
                        }
                        if ("Model".equalsIgnoreCase(key)) {
                            String model = String.valueOf(filterAttrs.get(key));
                            if (!model.isEmpty() && !model.equalsIgnoreCase("null"))
                                filtersJSON.put("model_id", model);
                        }

                        if ("Price".equalsIgnoreCase(key)) {
                            // Price holds a serializable map with low and high bounds. The price
                            // object is sent even when the map is empty or missing, and then it
                            // has no bounds.
                            HashMap<String, String> map = (HashMap<String, String>) filterAttrs.getSerializable(key);
                            if (map != null && map.size() != 0) {
                                priceObj.put("minPrice", map.get("low"));
                                priceObj.put("maxPrice", map.get("high"));
                            }
                            json.put("price", priceObj);
                        } else if ("attr_Price".equalsIgnoreCase(key)) {
                            // attr_Price is comma-separated min,max text, e.g. "100000,500000"
                            // gives minPrice "100000" and maxPrice "500000". It writes into the
                            // same price object as Price.
                            String priceRange = String.valueOf(filterAttrs.get(key));
                            if (!TextUtils.isEmpty(priceRange)) {
                                String[] priceRangeArray = priceRange.split(",");
                                priceObj.put("minPrice", priceRangeArray[0]);
                                priceObj.put("maxPrice", priceRangeArray[1]);
                            }
                            json.put("price", priceObj);
                        }

                        if ("attribute_Brand_name".equalsIgnoreCase(key)) {
                            String brandValue = String.valueOf(filterAttrs.get(key));
                            if (!brandValue.isEmpty() && !brandValue.equalsIgnoreCase("null"))
                                filtersJSON.put("make_id", brandValue);
                        }
                        if ("attribute_Model".equalsIgnoreCase(key)) {
                            String model = String.valueOf(filterAttrs.get(key));
                            if (!model.isEmpty() && !model.equalsIgnoreCase("null"))
                                filtersJSON.put("model_id", model);
                        }
                        if ("status".equalsIgnoreCase(key)) {
                            String statusId = String.valueOf(filterAttrs.get(key));
                            if (!statusId.isEmpty() && !statusId.equalsIgnoreCase("null")) {
                                // Only status "1" adds a filter, as upcoming; other values are
                                // ignored.
                                if (statusId.equalsIgnoreCase("1")) {
                                    filtersJSON.put("status", "upcoming");
                                }
                            }
                        }
                    }
                }
                // filters is always sent, even when empty. from is the current page offset, and
                // each request asks for 20 results.
                json.put("filters", filtersJSON);
                json.put("from", currentPage);
                json.put("size", 20);
                com.lannovel.ui.snbv2.Utils.addCategoryDetectionJsonParams(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

    }

    @Override
    public final void onAdsFetched(int i, SearchResponse response) {

    }


    public final void requestAds() {
        // The body is built when the request is made, so it reflects the attrs, currentPage and
        // fromUrl in effect at that moment. The client header value here differs from the one
        // NewCarsRestHelper sends.
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.baseBuilder.method = Method.POST;
        requestBuilder.baseBuilder.url = "https://api.classifieds.example/cnb/newcars/v2/search";
        requestBuilder.forceUpdate = true;
        requestBuilder.persistent = true;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "cars.a");
        requestBuilder.addHeaders(headers);
        requestBuilder.baseBuilder.contentType = "application/json";

        LannovelRequest request = CommonHelpers.buildWithBody(requestBuilder.baseBuilder, buildSearchJson().toString(), new ToStringRequestBodyConverter<String>(), requestBuilder);

        // Stored before execute so that onFetchSuccess can cancel it.
        this.request = request;
        request.execute(new AdSearchCallback(this), new GsonResponseBodyConverter<>(NewCarsSnbResponse.class));

        // Set after execute; canFetch reads it to refuse overlapping requests.
        status = AdListFetcher.FetchStatus.STATUS_INPROGRESS;
    }
}
