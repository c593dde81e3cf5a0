package com.lannovel.homepage.helper.spotlight;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.vapv2.AdDetailsLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The spotlight ads answer for one category: the fetcher records that the category is loaded
 * (or may be asked again after a failure) and the module shows the result.
 */
public class SpotlightAdsCallback implements Callback<List<JsonObject>> {
    public final SpotlightAdsFetcher fetcher;
    public final HashMap params;
    public final SpotlightAdsHelper helper;

    @SuppressWarnings("unchecked")
    public SpotlightAdsCallback(SpotlightAdsFetcher fetcher, HashMap params, SpotlightAdsHelper helper) {
        this.fetcher = fetcher;
        this.params = params;
        this.helper = helper;
        if (fetcher.loadedAds != null) {
            fetcher.loadedAds.put(SpotlightAdsFetcher.getCategoryKey(params), AdDetailsLoader.FetchStatus.STATUS_INPROGRESS);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<List<JsonObject>> response) {
        if (fetcher.loadedAds != null) {
            fetcher.loadedAds.put(SpotlightAdsFetcher.getCategoryKey(params), AdDetailsLoader.FetchStatus.STATUS_COMPLETED);
        }
        if (response.body != null) {
            helper.onSuccess(response);
        } else {
            helper.onError(new NetworkException("no spotlight ads"));
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (fetcher.loadedAds != null) {
            fetcher.loadedAds.remove(SpotlightAdsFetcher.getCategoryKey(params));
        }
        helper.onError(exception);
    }
}
