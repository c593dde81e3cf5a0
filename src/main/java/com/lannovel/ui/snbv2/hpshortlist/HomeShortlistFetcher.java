/*
 * Fetches similar-to-shortlist ads by POSTing a JSON body of ad ids, or of prepared requests, and
 * tracks progress in a shared status field. canFetch both checks that status and starts the
 * request, while onFetchSuccess reloads the ids from the query bundle and sends a fresh request.
 * sendRequest marks the fetch in progress and hands the response to HomeShortlistResponseCallback.
 * The error handler sets the status that decides whether later canFetch calls may send again.
 */
package com.lannovel.ui.snbv2.hpshortlist;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.homepage.helper.model.SNBSimilarToShortlistResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;

import java.lang.ref.WeakReference;

/**
 * Implementation of {@link AdListFetcher} that lets fetch ads for shortlist section on homepage
 *
 */
public class HomeShortlistFetcher implements AdListFetcher {

    public AdListFetcher.FetchStatus status;
    public WeakReference contextRef;
    public LannovelNetworkRequest.Callback callback;
    public String[] ids;

    /**
     * The most recent request, kept so that onFetchSuccess can cancel it while it is still in
     * progress.
     */
    public LannovelRequest request;

    /**
     * When set, this array is sent as the body in place of one built from ids.
     */
    public JsonArray requests;

    @Override
    public final Bundle getRequestParams() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public final void onFetchStarted(Bundle args) {

    }

    @Override
    public final String getFetchKey() {
        // The key is also the POST body. It is null when neither requests nor any ids are set.
        String key = null;
        if (requests != null) {
            JsonObject json = new JsonObject();
            json.add("requests", requests);
            key = json.toString();
        } else {
            key = buildIdsRequestBody();
        }
        return key;
    }

    @Override
    public final boolean canFetch(Bundle args) {
        // Calling this has a side effect: when allowed, it sends the request at once. A COMPLETED
        // status does not block it, so a fetch can be sent again after that error.
        if (status == FetchStatus.STATUS_INPROGRESS || status == FetchStatus.STATUS_FETCHED_ALL) {
            return false;
        }
        sendRequest();
        return true;
    }

    @Override
    public final void onFetchError(int errorCode, String errorString) {
        // Error code 1 leaves the fetcher able to fetch again. Any other code sets FETCHED_ALL,
        // which makes canFetch refuse from then on.
        if (errorCode == 1) {
            status = FetchStatus.STATUS_COMPLETED;
        } else {
            status = FetchStatus.STATUS_FETCHED_ALL;
        }
    }

    @Override
    public final void onFetchSuccess(Bundle requestParams) {
        // Cancels a pending request so its late response does not compete with the new one sent
        // below.
        if (this.status == FetchStatus.STATUS_INPROGRESS) {
            request.cancel();
        }
        Bundle qb = requestParams.getBundle("query_bundle");
        if (qb != null) {
            // The ids come as one comma-separated string; for example "a,b,c" gives three ids.
            ids = qb.getString("shortlist_hp_ids").split(",");
        }
        // The status is reset before sending; sendRequest sets it to in progress only if the
        // context is still alive.
        status = FetchStatus.STATUS_INIT;
        sendRequest();
    }

    /**
     * Builds the request body for similar to shortlist api.
     *
     * @return the request body as invoked by Similar to shortlist api, in json, or null when there are no ids
     */
    public final String buildIdsRequestBody() {
        String json = null;
        if (ids != null && ids.length > 0) {
            JsonArray jsonArray = new JsonArray();
            int index = 0;
            for (String id : ids) {
                // The 20 results are split across the ids, the remainder going one each to the
                // first ids, so the sizes add up to 20. For example, 3 ids get 7, 7 and 6.
                int size = 20 / ids.length + (index++ < 20 % ids.length ? 1 : 0);

                JsonObject request = new JsonObject();
                request.addProperty("adId", id);
                request.addProperty("size", size);
                request.addProperty("from", 0);
                jsonArray.add(request);
            }

            JsonObject body = new JsonObject();
            body.add("requests", jsonArray);

            json = body.toString();
        }
        return json;
    }


    /**
     * Creates and executes the request.
     */
    public final void sendRequest() {
        Context context = (Context) contextRef.get();
        if (context != null) {

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.lannovel.com/mqdp/v1/ad/similarAdsByIds";
            requestBuilder.setBody(getFetchKey(), new ToStringRequestBodyConverter<String>());
            builder.contextEnabled = true;
            builder.context = context;
            requestBuilder.contentType = "application/json";
            builder.defaultHeadersEnabled = true;

            request = new LannovelRequest(builder);
            request.execute(new HomeShortlistResponseCallback(this), new GsonResponseBodyConverter<>(SNBSimilarToShortlistResponse.class));

            // The status is set only when the request was sent, so a cleared context leaves the
            // previous status in place.
            status = FetchStatus.STATUS_INPROGRESS;
        }
    }

}
