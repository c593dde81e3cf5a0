/*
 * Extends the horizontal ad-list fetcher so that its search parameters mark the request as coming
 * from the near-by view. It passes each entry of the optional location bundle, as a string, to the
 * inherited jsonObject. It then puts that object's text under the "body" parameter of the
 * inherited map.
 */
package com.lannovel.ui.snbv2.nearby;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;

import java.util.HashMap;

public class NearByAdListFetcher extends HorizontalAdListFetcher {

    public NearByAdListFetcher(Context appContext, LannovelNetworkRequest.Callback networkCallback,
                               String uriString) {
        super(appContext, networkCallback, uriString);
    }

    @Override
    public HashMap<String, Object> getSearchParams() {
        HashMap<String, Object> params = super.getSearchParams();
        jsonObject.a("from", "getAdsOfNearByUsers");
        Bundle locationExtras = mAttrs.getBundle("location_bundle");
        if (locationExtras != null) {
            for (String key : locationExtras.keySet()) {
                jsonObject.a(key, String.valueOf(locationExtras.get(key)));
            }
        }
        params.put("body", jsonObject.toString());
        return params;
    }


}
