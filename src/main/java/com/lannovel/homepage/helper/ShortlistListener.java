package com.lannovel.homepage.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.model.SimilarToShortlistResponse;
import com.lannovel.utils.HomeAdUtils;

import java.util.List;

/**
 * The ads similar to the user's shortlist: they fill the module's carousel; none, or a failed
 * request, leave the module hidden.
 */
public class ShortlistListener implements Callback<SimilarToShortlistResponse> {
    public final SimilarToShortlistHelper helper;

    public ShortlistListener(SimilarToShortlistHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Response<SimilarToShortlistResponse> response) {
        if (helper.destroyed) {
            return;
        }
        helper.stopShimmer();
        helper.shimmerLayout.setVisibility(View.GONE);
        SimilarToShortlistResponse body = response.body;
        List ads = body != null && body.SimilarAdsByIdsResponse != null && body.SimilarAdsByIdsResponse.SimilarAdsByIds != null
                ? body.SimilarAdsByIdsResponse.SimilarAdsByIds.ads : null;
        View module = helper.rootView.findViewById(R.id.similar_ads_module);
        if (ads == null || ads.isEmpty() || module == null) {
            return;
        }
        helper.loaded = true;
        module.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = helper.rootView.findViewById(R.id.similar_ads_recycler);
        HomeAdUtils.setupSpotlightCarousel(recyclerView, helper.requestTag, ads, "similar_shortlist", false, null);
    }

    @Override
    public void onError(NetworkException exception) {
        if (!helper.destroyed) {
            helper.stopShimmer();
            helper.shimmerLayout.setVisibility(View.GONE);
        }
    }
}
