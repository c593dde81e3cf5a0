/*
 * Nearby-ads fetcher that keeps its parent's request body, with geo filter, personalization data
 * and fromPage, but omits the geo aggregation flag the parent adds.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lannovel.network.LannovelNetworkRequest;

public class BottomAdListFetcher extends AdsNearYouAdListFetcher {
    public BottomAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String fetchKey) {
        super(context, callback, fetchKey);
    }

    @Override
    public final void addGeoAggregationFlag(JsonObject postBodyAsJson) {
        // no geo based aggregation flag for this fetcher
    }
}
