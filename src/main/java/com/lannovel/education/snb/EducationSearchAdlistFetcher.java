/*
 * Fetches college search results for a typed search word. canFetch is the entry point: it refuses
 * while a request is running or after everything is fetched, otherwise marks the fetch in progress
 * and calls onFetchSuccess, which takes the search word from the incoming bundle and posts a JSON
 * body to the search endpoint. The response is parsed into SnBSearchResponse and handed to a
 * CardFormWatcher built around this fetcher. onFetchError then sets the status that the next
 * canFetch checks. The paging offset comes from the shared static EducationSnbHelper.adCounter, so
 * the request body and the fetch key change as that counter moves.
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
import com.lannovel.education.models.snbSearch.SnBSearchResponse;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.CardFormWatcher;

public class EducationSearchAdlistFetcher implements AdListFetcher {
    /**
     * These public fields are set by EducationSearchSnBFactory right after the no-argument
     * constructor, since the class has no constructor of its own.
     */
    public Context context;
    public LannovelNetworkRequest.Callback callback;
    /**
     * Null until the first canFetch, which lets the first fetch through.
     */
    public FetchStatus searchFetchStatus;
    public String searchWord;
    @Override
    public String getFetchKey() {
        // The fetch key is the full request body, so two requests match only when search word,
        // offset and category parameters all match.
        return buildRequestJson();
    }

    @Override
    public boolean canFetch(Bundle bundle) {
        if (searchFetchStatus == FetchStatus.STATUS_INPROGRESS || searchFetchStatus == FetchStatus.STATUS_FETCHED_ALL) {
            return false;
        }
        searchFetchStatus = FetchStatus.STATUS_INPROGRESS;
        // Here onFetchSuccess sends the request rather than reacting to a reply, so canFetch both
        // gates and starts the fetch.
        onFetchSuccess(bundle);
        return true;
    }

    @Override
    public void onFetchStarted(Bundle bundle) {

    }

    @Override
    public void onFetchSuccess(Bundle bundle) {
      // A null bundle, or one without "query_bundle", keeps the earlier searchWord, which starts
      // as "" from the factory.
      if(bundle!=null)
      {
          //extracting search term from bundle
          final Bundle queryBundle = bundle.getBundle("query_bundle");
          if (queryBundle != null) {
              queryBundle.getBundle("params");
              // The search word is read from query_bundle itself, falling back to "" when the key
              // is missing.
              searchWord = queryBundle.getString("searchword", "");
          }
      }


        final LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v1/search";
        builder.useCache = true;
        // Unlike the browse fetcher, this request also asks for the basic headers to be appended.
        builder.appendBasicHeaders = true;
        requestBuilder.addHeader("X-Lannovel-Client", "Android");
        builder.requestBuilder.contentType = "application/json";
        builder.context = context;
        // Built after searchWord is updated above, so the body carries the word from this bundle.
        final String requestJson = buildRequestJson();

        // The body is sent as a plain string and the reply is parsed by Gson into
        // SnBSearchResponse.
        CommonHelpers.buildWithBody(builder.requestBuilder, requestJson, new ToStringRequestBodyConverter<>(), builder)
                .execute(new CardFormWatcher(this), new GsonResponseBodyConverter<>(SnBSearchResponse.class));
    }

    public String buildRequestJson()
    {
        JSONObject postData = new JSONObject();
        try {
            // With searchWord "physics" and adCounter 20 the body holds q "physics", resultCount
            // 20, collegeSearch true and collegeAdFrom 20, plus the category detection parameters.
            postData.put("q", searchWord);
            postData.put("resultCount", 20);
            postData.put("collegeSearch", true);
            postData.put("collegeAdFrom", EducationSnbHelper.adCounter);
            Utils.addCategoryDetectionJsonParams(postData);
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
        // Code 1 sets COMPLETED, which canFetch does not block, so another page can be requested;
        // any other code sets FETCHED_ALL and stops further fetches.
        if(i==1){searchFetchStatus=FetchStatus.STATUS_COMPLETED;}
        else
        searchFetchStatus = FetchStatus.STATUS_FETCHED_ALL;
    }



}
