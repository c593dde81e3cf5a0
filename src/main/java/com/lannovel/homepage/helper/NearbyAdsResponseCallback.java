package com.lannovel.homepage.helper;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.utils.HomeAdUtils;

import java.util.List;

/**
 * The search around the user's location for the ads-near-you module: the ads found fill its
 * carousel; none, or a failed search, show its "no ads" state.
 */
public class NearbyAdsResponseCallback implements Callback<SearchResponse> {
    public final HomeAdsNearYouHelper helper;

    public NearbyAdsResponseCallback(HomeAdsNearYouHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Response<SearchResponse> response) {
        if (helper.recyclerView == null) {
            return;
        }
        List ads = response.body != null ? response.body.getAds() : null;
        if (ads == null || ads.isEmpty()) {
            helper.showNoAds();
            return;
        }
        helper.ads = ads;
        helper.loaded = true;
        helper.stopShimmer();
        helper.shimmerLayout.setVisibility(View.GONE);
        helper.loadingView.setVisibility(View.GONE);
        helper.placeholderView.setVisibility(View.GONE);
        helper.defaultView.setVisibility(View.VISIBLE);
        helper.adsContainer.setVisibility(View.VISIBLE);
        HomeAdUtils.setupSpotlightCarousel(helper.recyclerView, helper.requestTag, ads, "nearby", false, null);
    }

    @Override
    public void onError(NetworkException exception) {
        if (helper.recyclerView != null) {
            helper.showNoAds();
        }
    }
}
