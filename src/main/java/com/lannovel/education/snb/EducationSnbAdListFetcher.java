/*
 * Fetches the education browse list, colleges filtered by discipline, category and cities.
 * canFetch gates on the fetch status, marks it in progress and calls onFetchSuccess, which stores
 * the "params" bundle from the incoming query bundle and posts a JSON body to the combined-search
 * endpoint. The reply is parsed into CollegeSearchResponse and handed to an AuthCallbackHandler
 * built around this fetcher. onFetchError sets the status the next canFetch reads. The offset
 * comes from the shared static EducationSnbHelper.adCounter, and buildRequestJson needs params to
 * be set first, so getFetchKey is usable only after a bundle with query_bundle/params has arrived.
 */
package com.lannovel.education.snb;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.education.models.CollegeSearchResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.AuthCallbackHandler;

public class EducationSnbAdListFetcher implements AdListFetcher {

    public final Context context;
    public final LannovelNetworkRequest.Callback callback;
    /**
     * Null until the first canFetch, so the first fetch always goes through.
     */
    public FetchStatus fetchStatus;
    /**
     * Kept across calls, so a later call with no bundle reuses the last filters.
     */
    public Bundle params;

    public EducationSnbAdListFetcher(Context context, LannovelNetworkRequest.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String getFetchKey() {
        return buildRequestJson();
    }

    @Override
    public boolean canFetch(Bundle bundle) {
        if (fetchStatus == FetchStatus.STATUS_INPROGRESS || fetchStatus == FetchStatus.STATUS_FETCHED_ALL) {
            return false;
        }
        fetchStatus = FetchStatus.STATUS_INPROGRESS;
        // onFetchSuccess sends the request here, so canFetch both gates and starts each fetch.
        onFetchSuccess(bundle);
        return true;
    }

    @Override
    public void onFetchStarted(Bundle bundle) {

    }

    @Override
    public void onFetchSuccess(Bundle bundle) {
        // When the bundle or its query_bundle is null, params keeps its earlier value, which is
        // null before any bundle has arrived.
        if (bundle != null) {
            final Bundle queryBundle = bundle.getBundle("query_bundle");
            if (queryBundle != null) {
                params = queryBundle.getBundle("params");
            }
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/education/institute/combinedsearch";
        // Unlike the search fetcher, appendBasicHeaders is not set on this builder.
        builder.useCache = true;
        requestBuilder.addHeader("X-Lannovel-Client", "Android");
        builder.requestBuilder.contentType = "application/json";
        builder.context = context;

        // Built after params is updated above, so the body reflects this call's filters.
        final String requestJson = buildRequestJson();

        // The reply is parsed by Gson into CollegeSearchResponse, not into SnBSearchResponse as on
        // the search path.
        CommonHelpers.buildWithBody(builder.requestBuilder, requestJson, new ToStringRequestBodyConverter<>(), builder)
                .execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter<>(CollegeSearchResponse.class));
    }

    public String buildRequestJson() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("instituteType", "COLLEGE");
            postData.put("isIndiaBrowse", true);
            // Dereferences params, so it must be non-null here.
            postData.put("discipline", params.getString("discipline"));
            postData.put("category", params.getString("category"));
            // With adCounter 40 the body carries from 40 and count 20, one page of 20 past the ads
            // already counted.
            postData.put("from", EducationSnbHelper.adCounter);
            postData.put("count", 20);
            postData.put("cities", new JSONArray(params.getStringArrayList("seoSelectedCitiesList")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postData.toString();
    }

    @Override
    public Bundle getRequestParams() {
        return null;
    }

    @Override
    public void onFetchError(int i, String s) {
        // Code 1 sets COMPLETED, which canFetch still allows, so paging can go on; any other code
        // sets FETCHED_ALL and stops further fetches.
        if (i == 1) fetchStatus = FetchStatus.STATUS_COMPLETED;
        else fetchStatus = FetchStatus.STATUS_FETCHED_ALL;
    }
}
