/*
 * Loads up to ten popular ads for a city behind a shimmer placeholder. onViewCreated starts the
 * shimmer and sends a tagged GET request whose PopularAdsResponse goes to a
 * PlanButtonClickListener built with this helper. onRefresh switches the city and sends the
 * request again. onDestroy cancels requests with the tag on the Volley queue, drops rootView and
 * stops the shimmer.
 */
package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homepage.helper.model.PopularAdsResponse;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

/**
 * Loads the popular ads of the current city.
 */
public class PopularAdsHelper implements HomePageModule {
    public final Object requestTag = new Object();
    public boolean visible;
    public final ShimmerFrameLayout shimmerLayout;
    public View contentView;
    public long cityId;
    public View rootView;
    public handlers.ActionClickListener responseCallback;
    public RecyclerView adsRecyclerView;

    public PopularAdsHelper(long cityId, View rootView) {
        // The placeholder must exist in rootView, since stopShimmer and onViewCreated use it
        // without a null check.
        this.shimmerLayout = rootView.findViewById(R.id.shimmer_placeholder_layout);

        this.cityId = cityId;
        this.rootView = rootView;

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    public final void stopShimmer() {
        // Stopping is skipped when the shimmer is not running, for example after an earlier stop.
        if (shimmerLayout.isShimmerStarted())
            shimmerLayout.stopShimmer();
    }

    @Override
    public final void onViewCreated() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        // A new handler is created on every load, including each refresh.
        responseCallback = new handlers.ActionClickListener(this,18);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        // Copied to a local so the URL uses the city that is current when the request is built.
        final long cityId = this.cityId;
        HashMap<String, String> params = new HashMap<>();
        // Example: city 23 gives cityId=23 and size=10 as query parameters.
        params.put("cityId", "" + cityId);
        params.put("size", "10");
        String catFetchUrl = Utils.appendQueryParams("https://api.marketly.example/mqdp/v1/popularAds", params);
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = catFetchUrl;
        builder.hasTag = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        requestBuilder.contentType = "application/json";
        LannovelRequest popularRequest = new LannovelRequest(builder);
        popularRequest.execute(new PlanButtonClickListener(this), new GsonResponseBodyConverter<>(PopularAdsResponse.class));
    }

    @Override
    public final void onRefresh(long cityId) {
        // The city must be updated first, because onViewCreated reads this.cityId to build the
        // URL.
        this.cityId = cityId;
        onViewCreated();
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {
        visible = false;
    }

    @Override
    public final void onDestroy() {
        rootView = null;
        // Matches builder.tag above, so only this helper's requests are cancelled.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(requestTag);
        stopShimmer();
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {

    }
}
