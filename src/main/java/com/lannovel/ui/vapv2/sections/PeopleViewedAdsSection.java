/*
 * Shows a "People also viewed" strip of recommended ads once the section has stayed visible for a
 * while. onCreateView starts a shimmer placeholder and keeps the title view. onSectionVisible
 * records when the section appeared, and both it and onVisibilityChanged go through scheduleLoad,
 * which either loads now or posts a delayed loader. loadRecommendedAds sets up a
 * PeopleViewedAdsManager, sends a GET for recommendations by ad id and sets adsLoaded so later
 * calls do nothing. onDestroyView empties the manager and clears adsLoaded so a recreated view can
 * load again.
 */
package com.lannovel.ui.vapv2.sections;

import adloaders.DelayedAdsLoader;
import responsecallbacks.CompareResponseCallback;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.ad.userRecommendedAds.UserRecommendedAdsResponse;
import com.lannovel.old.ui.PeopleViewedAdsManager;
import com.lannovel.old.ui.SimilarAdsGATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PeopleViewedAdsSection extends VapSection {

    /**
     * Milliseconds from the last onSectionVisible until a deferred load fires.
     */
    private static final int LOAD_DELAY = 5_000;

    static {
        LogUtils.makeLogTag("PeopleViewedAdsSection");
    }

    public PeopleViewedAdsManager adsManager;
    public ViewGroup adsContainer;
    public TextView titleView;
    /**
     * Set once a request has been sent, which stops scheduleLoad from sending another until
     * onDestroyView resets it.
     */
    public boolean adsLoaded = false;
    /**
     * Wall-clock time of the last onSectionVisible, used to measure how long the section has been
     * shown.
     */
    public long visibleStartTime;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View itemView = layoutInflater.inflate(R.layout.vap_people_viewed_ads_layout, null);
        ShimmerFrameLayout shimmerLayout = itemView.findViewById(R.id.shimmer_view_top_similar_element);
        shimmerLayout.startShimmer();
        titleView = itemView.findViewById(R.id.title);
        titleView.setText("People also viewed");
        return itemView;
    }

    @Override
    public final void onSectionVisible() {
        visibleStartTime = System.currentTimeMillis();
        scheduleLoad();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // isVisible is ignored; timing still uses visibleStartTime from the last onSectionVisible.
        scheduleLoad();
    }

    // Loads right away once the section has been visible long enough, otherwise defers the load
    public final void scheduleLoad() {
        if (adHolder != null && !adsLoaded && getView() != null) {
            // Example: 4,500 ms after becoming visible the load runs at once; at 1,000 ms a loader
            // is posted for 5,000 − 1,000 = 4,000 ms later. Between 4,000 and 5,000 ms it loads
            // straight away instead of posting.
            if (System.currentTimeMillis() - visibleStartTime > 4_000) {
                loadRecommendedAds();
            } else {
                getView().postDelayed(new DelayedAdsLoader(this, 29), LOAD_DELAY - (System.currentTimeMillis() - visibleStartTime));
            }
        }
    }

    public final void loadRecommendedAds() {
        System.currentTimeMillis();
        adsContainer = getView().findViewById(R.id.similar_ads_holder);
        FragmentActivity activity = getActivity();
        String adId = adHolder.GetAdResponse.GetAd.getId();
        // Fragment arguments must be set; a missing "position" reads as 0 and becomes the
        // manager's page index.
        int position = getArguments().getInt("position");
        PeopleViewedAdsManager manager = new PeopleViewedAdsManager();
        LogUtils.makeLogTag("PeopleViewedAdsManager");
        manager.title = "";
        manager.params = new HashMap<>();
        manager.container = adsContainer;
        manager.pageIndex = position;
        manager.countView = titleView;
        manager.activityRef = new WeakReference<>(activity);
        // Because totalCount is null on this new manager, the catId parameter below is not added.
        manager.totalCount = null;
        LayoutInflater.from(adsContainer.getContext());
        // Clears earlier content before the placeholder is added.
        adsContainer.removeAllViews();
        adsContainer.setBackgroundColor(Color.parseColor("#ebebeb"));
        // Loading placeholder shown until the recommendations arrive
        View shimmerView = LayoutInflater.from(adsContainer.getContext()).inflate(2131493979, null);
        adsContainer.addView(shimmerView);
        manager.shimmerLayout = shimmerView.findViewById(R.id.shimmer_view_top_similar_element);
        Context applicationContext = adsContainer.getContext().getApplicationContext();
        // The placeholder is made visible if it is not already shimmering, and then started.
        if (manager.shimmerLayout != null) {
            if (!manager.shimmerLayout.isShimmerStarted()) {
                manager.shimmerLayout.setVisibility(View.VISIBLE);
            }
            manager.shimmerLayout.startShimmer();
        }
        // The response passes through two CompareResponseCallback wrappers; the inner one holds
        // the manager that fills the container.
        CompareResponseCallback responseHandler = new CompareResponseCallback(manager, 28);
        HashMap params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("adId", adId, "source", "Api");
        // Asks for 8 recommendations.
        params.put("size", "8");
        if (manager.totalCount != null && manager.totalCount > 0) {
            params.put("catId", String.valueOf(manager.totalCount));
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        String url = Utils.buildUrl("https://api.classifieds.example/mqdp/v1/ad/userRecommendedAdsById", params);
        builder.requestBuilder.url = url;
        builder.appendBasicHeaders = true;
        builder.addAuthHeaders = true;
        builder.context = applicationContext;
        builder.appendBasicParams = true;
        // The body is parsed with Gson into UserRecommendedAdsResponse.
        new LannovelRequest(builder)
                .execute(new CompareResponseCallback(responseHandler, 29), new GsonResponseBodyConverter<>(UserRecommendedAdsResponse.class));
        adsManager = manager;
        // Set when the request is sent, not when it answers, so no second request is made while
        // this view lives, whatever the outcome.
        adsLoaded = true;
        getArguments().getInt("position");
        System.currentTimeMillis();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Strips the manager of its views, items and activity reference once the view is gone;
        // adsLoaded is reset so the next view loads afresh.
        if (adsManager != null) {

            // Nullify
            adsManager.container.removeAllViews();
            adsManager.totalCount = 0;
            if (adsManager.items != null) {
                adsManager.items.clear();
                adsManager.items = null;
            }
            if (adsManager.activityRef != null) {
                adsManager.activityRef.clear();
                adsManager.activityRef = null;
            }

            adsManager = null;
        }
        adsLoaded = false;
    }


    /**
     * Implementation of SimilarAdsGATracker that adds no members of its own.
     */
    public static class SimilarAdsListener implements SimilarAdsGATracker {
    }
}
