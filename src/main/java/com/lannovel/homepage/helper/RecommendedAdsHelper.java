/*
 * Fetches the first page of recommended ads when the module's view is created, showing a shimmer
 * placeholder meanwhile. The request is tagged with requestTag and its result goes to a
 * RecommendedAdsCallback bound to this helper. A new RecommendedAdsListener is created on every
 * onViewCreated call. onDestroy cancels the tagged request and stops the shimmer, while onStop
 * only clears hasLoaded.
 */
package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.RecommendedAdsResponse;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

public class RecommendedAdsHelper implements HomePageModule {

    public RecyclerView recyclerView;
    public final View rootView;
    public final Fragment fragment;
    public final ShimmerFrameLayout shimmerLayout;
    public View contentView;
    public RecommendedAdsListener listener;
    public boolean hasLoaded;
    public final Object requestTag = new Object();

    public RecommendedAdsHelper(Fragment fragment, View rootView) {
        this.fragment = fragment;
        // The shimmer view must exist in rootView under this id, because onViewCreated and
        // onDestroy call into it without a null check.
        shimmerLayout = rootView.findViewById(R.id.recommended_ads_shimmer);
        this.rootView = rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onViewCreated() {
        listener = new RecommendedAdsListener(this);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // page=1 is put in the map before the map is passed to the builder helper and to buildUrl,
        // so both see it.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        LannovelRequest.Builder builder = requestutil.RequestBuilders.createBuilder("size", "10", params);
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/mqdp/v1/recommendedAds", params);
        builder.appendBasicParams = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        new LannovelRequest(builder).execute(new RecommendedAdsCallback(this),
                new GsonResponseBodyConverter<>(RecommendedAdsResponse.class));
    }

    @Override
    public void onRefresh(long start) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        // Each stop resets hasLoaded and leaves the views and any running request as they are.
        hasLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Cancellation is by tag and covers the request started in onViewCreated.
        LannovelNetwork.getInstance().cancel(requestTag);
        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
