/*
 * Fetches pages of study-abroad colleges by POSTing a JSON body to the combined institute search
 * and parsing the reply into StudyAbroadCombinedSearchResponse. canFetch guards requests through
 * fetchStatus and then calls onFetchSuccess. onFetchSuccess builds the body either from a stored
 * filter_result string or from the query params, and writes the body back into filter_bundle. A
 * later call with the same bundle therefore takes the stored-filter branch. The page offset comes
 * from the static StudyAbroadSnbHelper.pageOffset.
 */
package com.lannovel.education.studyAbroad.search_and_browse;

import callbacks.CardFormWatcher;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.education.studyAbroad.models.searchAndBrowse.StudyAbroadCombinedSearchResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyAbroadCollegeListFetcher implements AdListFetcher {

    /**
     * StudyAbroadSnBFactory sets context and callback right after construction. The request
     * builder below needs context.
     */
    public Context context;

    public LannovelNetworkRequest.Callback callback;

    /**
     * Starts as null, which canFetch treats the same as an idle fetcher.
     */
    public FetchStatus fetchStatus;

    public Bundle queryParams;

    @Override
    public final void onFetchStarted(Bundle params) {/* no-op */}


    /**
     * Posts a combined search request whose body is either the stored filter result
     * or built from the query params.
     */
    @Override
    public final void onFetchSuccess(Bundle params) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder()
                .method(Method.POST)

                .url("https://api.lannovel.com/education/institute/combinedsearch")
                .setCacheableRequest(true).addHeader("X-Lannovel-Client", "Android")
                .contentType("application/json")
                .from(context);

        String str =null;

        if(params!=null) {
            // The nested params bundle inside query_bundle replaces queryParams. When it is
            // absent, the value from an earlier call is kept.
            Bundle queryParamBundle = params.getBundle("query_bundle");
            if(queryParamBundle!=null) {
                Bundle extras = queryParamBundle.getBundle("params");
                queryParams = extras;
            }

            if (params.getBundle("filter_bundle") != null && params.getBundle("filter_bundle").getString("filter_result") != null) {
                Gson gson = new Gson();
                JsonObject jsonObjectFilter = gson.fromJson(params.getBundle("filter_bundle").getString("filter_result"), JsonObject.class);
                if (jsonObjectFilter.has("attributes")) {
                    // When the stored filter wraps an attributes array, only that array's first
                    // object becomes the body.
                    JsonObject jsonObjectFilterAtributes = jsonObjectFilter.get("attributes").getAsJsonArray().get(0).getAsJsonObject();
                    jsonObjectFilter = jsonObjectFilterAtributes;
                }
                // Overwrites from with the current shared page offset, so the reused filter asks
                // for the next page.
                jsonObjectFilter.addProperty("from", StudyAbroadSnbHelper.pageOffset);
                // The JSON text is stored as is. For example, {"a":1} is stored as {"a":1}.
                String filterResult = jsonObjectFilter.toString();
                // Stores the updated filter back, so the next call starts from this body.
                params.getBundle("filter_bundle").putString("filter_result", filterResult);
                str = jsonObjectFilter.toString();
            }else {
                // The fallback body is built from queryParams, which must already be set by
                // query_bundle here or by an earlier call.
                JSONObject jsonBodyObject = new JSONObject();
                try {
                    jsonBodyObject.put("instituteType", "COLLEGE");
                    jsonBodyObject.put("isIndiaBrowse", false);

                    jsonBodyObject.put("discipline", queryParams.getString("discipline"));
                    jsonBodyObject.put("category", queryParams.getString("category"));

                    jsonBodyObject.put("from", StudyAbroadSnbHelper.pageOffset);
                    jsonBodyObject.put("count", 20);
                    // Countries come from the seoSelectedCountriesList string list in the query
                    // params.
                    JSONArray countryObject = new JSONArray(queryParams.getStringArrayList("seoSelectedCountriesList"));
                    jsonBodyObject.put("countries", countryObject);
                    // Saves the built body as filter_result and creates filter_bundle when it is
                    // missing. Later calls then take the stored-filter branch above.
                    if (params.getBundle("filter_bundle") != null) {
                        Gson gson = new Gson();
                        String filterResult = jsonBodyObject.toString();
                        params.getBundle("filter_bundle").putString("filter_result", filterResult);
                    } else {
                        Bundle filterBundle = new Bundle();
                        Gson gson = new Gson();
                        String filterResult = jsonBodyObject.toString();
                        filterBundle.putString("filter_result", filterResult);
                        params.putBundle("filter_bundle", filterBundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                str = jsonBodyObject.toString();

            }
        }
        // When params is null, str stays null and is still handed to the body builder.
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter();

        // The reply goes to a CardFormWatcher that wraps this fetcher, and Gson converts the body
        // into StudyAbroadCombinedSearchResponse.
        CommonHelpers.buildWithBody(builder.requestBuilder, str, converter, builder)
                .execute(new CardFormWatcher(StudyAbroadCollegeListFetcher.this), new GsonResponseBodyConverter<StudyAbroadCombinedSearchResponse>(StudyAbroadCombinedSearchResponse.class));

    }

    @Override
    public final void onFetchError(int errorCode, String errorType) {
        // An errorCode of 1 marks the fetch completed, which allows another fetch. Any other code
        // marks everything fetched, so canFetch then refuses.
        fetchStatus = errorCode == 1 ?
                FetchStatus.STATUS_COMPLETED : FetchStatus.STATUS_FETCHED_ALL;
    }

    @Override
    public final Bundle getRequestParams() {
        return null;
    }

    @Override
    public final boolean canFetch(Bundle filterBundle) {
        // A fetch starts only when none is in progress and not all pages have been fetched. The
        // status is set to in progress before the request, so a repeat call during it returns
        // false.
        if (fetchStatus != FetchStatus.STATUS_INPROGRESS
                && fetchStatus != FetchStatus.STATUS_FETCHED_ALL) {
            fetchStatus = FetchStatus.STATUS_INPROGRESS;
            onFetchSuccess(filterBundle);
            return true;
        }
        return false;
    }

    @Override
    public final String getFetchKey() {
        return null;
    }

}
