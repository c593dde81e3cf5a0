package com.lannovel.homepage.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.model.PopularAdsResponse;
import com.lannovel.utils.HomeAdUtils;

import java.util.List;

/**
 * The popular ads of the city: the answer's ad list fills the module's carousel; none, or a
 * failure, leave the module hidden.
 */
public class PlanButtonClickListener implements Callback<PopularAdsResponse> {
    public final PopularAdsHelper helper;

    public PlanButtonClickListener(PopularAdsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Response<PopularAdsResponse> response) {
        helper.stopShimmer();
        helper.shimmerLayout.setVisibility(View.GONE);
        if (helper.rootView == null) {
            return;
        }
        PopularAdsResponse body = response.body;
        JsonElement adList = body != null && body.PopularAdsApplicationResponse != null
                && body.PopularAdsApplicationResponse.PopularAdsApplication != null
                && body.PopularAdsApplicationResponse.PopularAdsApplication.ad != null
                ? body.PopularAdsApplicationResponse.PopularAdsApplication.ad.get("ads") : null;
        List ads = adList != null && adList.isJsonArray()
                ? (List) new Gson().fromJson(adList, new PopularAdsHelper$1$2().getType()) : null;
        View module = helper.rootView.findViewById(R.id.popular_ads_module);
        if (ads == null || ads.isEmpty() || module == null) {
            return;
        }
        helper.visible = true;
        helper.contentView = module;
        module.setVisibility(View.VISIBLE);
        helper.adsRecyclerView = (RecyclerView) helper.rootView.findViewById(R.id.popular_ads_recycler);
        HomeAdUtils.setupSpotlightCarousel(helper.adsRecyclerView, helper.requestTag, ads, "popular", false, null);
    }

    @Override
    public void onError(NetworkException exception) {
        helper.stopShimmer();
        helper.shimmerLayout.setVisibility(View.GONE);
    }
}
