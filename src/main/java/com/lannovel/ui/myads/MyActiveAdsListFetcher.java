/*
 * Requests one page of the user's active ads. fetchAds builds GET query parameters, takes the next
 * page number from the shared DataSession and runs a LannovelRequest. The Gson-parsed
 * MyAdsResponse goes to an AdsResponseCallback that holds this fetcher and the list request.
 */
package com.lannovel.ui.myads;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

public class MyActiveAdsListFetcher extends BaseAdListFetcher<MyAdsResponse.MyAdsApplication.Ad> {

    public MyActiveAdsListFetcher(DataSession dataSession, String url) {
        super(dataSession, url);
    }

    @Override
    public LannovelRequest fetchAds(AdListRequest adListRequest) {
        LannovelRequest.Builder request = new LannovelRequest.Builder();
        request.addHeaders = true;

        // The query always asks for active ads and for CTAs from the server. mapOf returns a
        // HashMap, so rows and page can still be added.
        HashMap<String, String> params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("adStatus", "active", "myAdCTAFromServer", "true");

        params.put("rows", "10");

        // The page is one past the page the session records under sessionKey. For example, a
        // stored page of 2 requests page 3, ten rows at a time.
        int nextPage = this.dataSession.getCurrentPage(sessionKey) + 1;
        params.put("page", String.valueOf(nextPage));



        String url  = UserUtils.buildUrl(params);
        Request.Builder builder = request.requestBuilder;
        builder.url = url;
        builder.method = Method.GET;





        request.cacheResponse = true;

        // The request is kept on the lannovelRequest field as well as returned.
        this.lannovelRequest = new LannovelRequest(request);
        this.lannovelRequest.execute(new AdsResponseCallback(this, adListRequest), new GsonResponseBodyConverter(MyAdsResponse.class));
        return this.lannovelRequest;
    }

}
