/*
 * Fetches ads similar to a set of shortlisted ad ids with one POST whose JSON body holds one
 * request per id. onFetchResult reads comma-separated ids from the bundle, cancels a request still
 * in progress and starts a fresh fetch. validateBundle starts another fetch unless one is running
 * or everything has been fetched. fetchStatus moves to STATUS_INPROGRESS when a request is sent,
 * and onFetchError moves it to STATUS_COMPLETED or STATUS_FETCHED_ALL. Responses are parsed into
 * SNBSimilarToShortlistResponse and delivered to a CardFormWatcher wrapping this fetcher.
 */
package com.lannovel.ui.snbv3.hpshortlist;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.homepage.helper.model.SNBSimilarToShortlistResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdListFetcher;

import java.lang.ref.WeakReference;

public class HomeShortlistFetcher implements AdListFetcher {
    public AdListFetcher.FetchStatus fetchStatus;
    public LannovelRequest mLannovelRequest;
    public LannovelNetworkRequest.Callback callback;
    /**
     * Held weakly; once the context is cleared, fetchAds sends nothing and leaves fetchStatus
     * unchanged.
     */
    public WeakReference contextRef;
    /**
     * When non-null, this array is sent as the "requests" member and takes precedence over the
     * body built from shortlistIdArray.
     */
    public JsonArray mNextRequestJsonArray;
    /**
     * Filled by onFetchResult; when it is null or empty, buildIdsRequestBody returns null.
     */
    public String[] shortlistIdArray;

    // Splits a page of 20 similar ads evenly across the shortlisted ad ids.
    public final String buildIdsRequestBody() {
        // With more ids than 20, 20 / n is 0. For example, 25 ids give size 1 to the first 20 ids
        // and size 0 to the last 5. Every entry starts at offset 0.
        if (shortlistIdArray != null && shortlistIdArray.length > 0) {
            final JsonArray jsonArray = new JsonArray();
            int index = 0;
            for (String str : shortlistIdArray) {
                // The remainder of the division goes one each to the first ids, so the sizes add up
                // to 20. For example, 3 ids give sizes 7, 7 and 6.
                int length = 20 / shortlistIdArray.length + (index++ < 20 % shortlistIdArray.length ? 1 : 0);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("adId", str);
                jsonObject.addProperty("size", length);
                jsonObject.addProperty("from", 0);
                jsonArray.add(jsonObject);
            }
            final JsonObject jsonObject2 = new JsonObject();
            jsonObject2.add("requests", jsonArray);
            return jsonObject2.toString();
        }
        return null;
    }

    public final void fetchAds() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.POST;
            builder.requestBuilder.url = "https://api.classifieds.example/mqdp/v1/ad/similarAdsByIds";
            // The body built from the ids is used only when no next-request array is set;
            // otherwise that array replaces it.
            String requestBody = (mNextRequestJsonArray == null) ? buildIdsRequestBody() : null;
            if (mNextRequestJsonArray != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("requests", mNextRequestJsonArray);
                requestBody = jsonObject.toString();
            }
            builder.requestBuilder.setBody(requestBody, new ToStringRequestBodyConverter());
            builder.appendBasicHeaders = true;
            builder.context = context;
            builder.requestBuilder.contentType = "application/json";
            builder.appendBasicParams = true;
            mLannovelRequest = new LannovelRequest(builder);
            mLannovelRequest.execute(new CardFormWatcher(this), new GsonResponseBodyConverter(SNBSimilarToShortlistResponse.class));
            // The status is set only after execute has been called and only when a context was
            // available.
            fetchStatus = FetchStatus.STATUS_INPROGRESS;
        }
    }

    /**
     * Builds exactly the JSON string fetchAds would send, so fetchers with the same ids or the
     * same next-request array produce equal keys.
     */
    @Override
    public final String getFetchKey() {
        String fetchKey;

        if (mNextRequestJsonArray != null) {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.add("requests", mNextRequestJsonArray);
            fetchKey = jsonObject.toString();
        } else {
            fetchKey = buildIdsRequestBody();
        }
        return fetchKey;
    }

    @Override
    public final Bundle getFetchParams() {
        return new Bundle();
    }

    /**
     * Error code 1 marks the fetch STATUS_COMPLETED, which still lets validateBundle fetch again.
     * Every other code marks it STATUS_FETCHED_ALL, which makes validateBundle refuse further
     * fetches.
     */
    @Override
    public final void onFetchError(int errorCode, String errorMessage) {
        if (errorCode == 1) {
            this.fetchStatus = FetchStatus.STATUS_COMPLETED;
        } else {
            this.fetchStatus = FetchStatus.STATUS_FETCHED_ALL;
        }
    }

    @Override
    public final void onFetchResult(Bundle bundle) {
        // A request still in flight is cancelled so that its late response does not mix with the
        // new one.
        if (fetchStatus == FetchStatus.STATUS_INPROGRESS) {
            mLannovelRequest.cancel();
        }
        final Bundle bundle2 = bundle.getBundle("query_bundle");
        if (bundle2 != null) {
            // For example, "a,b,c" gives three ids, each sent as its own request. Without a
            // query_bundle, the previous ids are kept.
            this.shortlistIdArray = bundle2.getString("shortlist_hp_ids").split(",");
        }
        // Resetting to STATUS_INIT before fetchAds means the new request always starts from a
        // clean state.
        fetchStatus = FetchStatus.STATUS_INIT;
        fetchAds();
    }

    /**
     * The params are not read. STATUS_INIT and STATUS_COMPLETED both allow a new fetch, and true
     * means one was attempted.
     */
    @Override
    public final boolean validateBundle(Bundle params) {
        FetchStatus fetchStatus = this.fetchStatus;

        if (fetchStatus == FetchStatus.STATUS_INPROGRESS || fetchStatus == FetchStatus.STATUS_FETCHED_ALL) {
            return false;
        }

        fetchAds();
        return true;
    }
}
