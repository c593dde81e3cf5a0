/*
 * Builds and sends the paged GET request for the user's inactive ads. The parsed MyAdsResponse
 * goes to a FetchResponseListener tied to this fetcher and the AdListRequest. The page number
 * comes from the shared DataSession under repoKey, and the built request is stored in the
 * inherited request field as well as returned.
 */
package com.lannovel.ui.myads;

import androidx.annotation.NonNull;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

public class MyInActiveAdsAdListFetcher extends BaseAdListFetcher<MyAdsResponse.MyAdsApplication.Ad> {

    public MyInActiveAdsAdListFetcher(DataSession session, @NonNull String repoKey) {
        super(session, repoKey);
    }

    @NonNull
    @Override
    public final LannovelRequest buildRequest(@NonNull AdListRequest adListRequest) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        //ENABLE customHeader
        builder.customHeader = true;

        //Wire up rest of the request params
        HashMap params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("adStatus", "inactive", "myAdCTAFromServer", "true");
        params.put("rows", "10");
        params.put("allowMakePremium", "true");
        // Pages are numbered from getPageCount(repoKey) plus one, so a count of 0 requests page 1
        // and a count of 2 requests page 3.
        params.put("page", String.valueOf(dataSession.getPageCount(repoKey) + 1));

        //create hashed url
        final String hashedUrl = UserUtils.buildUrl(params);
        //set url and method on the request builder
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = hashedUrl;
        requestBuilder.method = Method.GET;
        //enable user authorisation header
        builder.userAuthorisation = true;
        // The request is stored in the inherited field, then executed with a Gson converter that
        // parses the body as MyAdsResponse.
        request = new LannovelRequest(builder);

        //Execute and get callback
        request.execute(new FetchResponseListener(this, adListRequest), new GsonResponseBodyConverter<>(MyAdsResponse.class));
        return request;
    }
}
