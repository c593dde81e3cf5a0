/*
 * Fetches nearby ads like its parent but adds no extra parameters, so the geo-based aggregation
 * flag is left out.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lannovel.network.LannovelNetworkRequest;

public class BottomAdListFetcher extends AdsNearYouAdListFetcher {
    public BottomAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String urlPath) {
        super(context, callback, urlPath);
    }

    @Override
    public final void addExtraParams(JsonObject json) {
    }
}
