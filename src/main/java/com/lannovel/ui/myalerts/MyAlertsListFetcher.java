/*
 * Builds and sends the request for one page of the user's alerts, working as the alerts-specific
 * part of BaseAdListFetcher. The page number is one past the current page that the DataSession
 * records under this fetcher's sessionKey. The JSON reply is parsed into MyAlertsResponse and
 * given to AlertListResponseCallback with this fetcher and the originating AdListRequest.
 */
package com.lannovel.ui.myalerts;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.myads.AdListRequest;
import com.lannovel.ui.myads.BaseAdListFetcher;
import com.lannovel.ui.myads.DataSession;

import alerts.AlertListResponseCallback;

public class MyAlertsListFetcher extends BaseAdListFetcher<MyAlertsResponse.AlertData>
{
    public MyAlertsListFetcher(DataSession dataSession, String url)
    {
        super(dataSession, url);
    }

    /**
     * Despite the name, this method also executes the request before returning it.
     */
    @Override
    public final LannovelRequest buildRequest(AdListRequest mAdListRequest)
    {
        //builds url with params
        float version= LannovelApplication.density;
        String userid=UserUtils.getUserId();
        // If the session's current page is 0, page 1 is requested, so each call asks for the page
        // after the last one recorded.
        int pagenumber=dataSession.getCurrentPage(sessionKey)+1;

        // The user id and page number are joined into the query string as-is, without encoding.
        String uri = "https://api.lannovel.com/mqdp/v1/myAlerts?version=2&isNew=null&userId="+userid+"&page="+String.valueOf(pagenumber);


        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.request.method = Method.GET;
        requestBuilder.request.url = uri;
        requestBuilder.addDefaultHeaders = true;
        requestBuilder.addDefaultParams = true;

        // Kept in the lannovelRequest field as well as returned, so the base fetcher can reach the
        // running request.
        lannovelRequest = new LannovelRequest(requestBuilder);
        // The response is converted with Gson into MyAlertsResponse before the callback sees it.
        lannovelRequest.execute(new AlertListResponseCallback(this, mAdListRequest),
                new GsonResponseBodyConverter<>(MyAlertsResponse.class));
        return lannovelRequest;
    }
}
