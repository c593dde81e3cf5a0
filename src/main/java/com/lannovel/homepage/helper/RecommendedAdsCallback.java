package com.lannovel.homepage.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.utils.HomeAdUtils;

import java.util.List;

/**
 * The ads recommended to the user: they fill the module's carousel, with "more" when the server
 * has further pages; none, or a failure, leave the module hidden.
 */
public class RecommendedAdsCallback implements Callback<RecommendedAdsResponse> {
    public final RecommendedAdsHelper helper;

    public RecommendedAdsCallback(RecommendedAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Response<RecommendedAdsResponse> response) {
        stopShimmer();
        List ads = response.body != null ? response.body.getAds() : null;
        View module = helper.rootView.findViewById(R.id.recommended_ads_module);
        if (ads == null || ads.isEmpty() || module == null) {
            return;
        }
        helper.hasLoaded = true;
        helper.contentView = module;
        module.setVisibility(View.VISIBLE);
        helper.recyclerView = (RecyclerView) helper.rootView.findViewById(R.id.recommended_ads_recycler);
        HomeAdUtils.setupSpotlightCarousel(helper.recyclerView, helper.requestTag, ads, "recommended", response.body.getHasNext() > 0, helper.listener);
    }

    @Override
    public void onError(NetworkException exception) {
        stopShimmer();
    }

    private void stopShimmer() {
        if (helper.shimmerLayout.isShimmerStarted()) {
            helper.shimmerLayout.stopShimmer();
        }
        helper.shimmerLayout.setVisibility(View.GONE);
    }
}
