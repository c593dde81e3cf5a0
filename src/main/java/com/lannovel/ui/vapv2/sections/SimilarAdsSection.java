/*
 * Shows a similar-ads strip once the section has been visible long enough, using the same timing
 * as PeopleViewedAdsSection. scheduleLoad either loads at once or posts a DeferredRunnable.
 * loadSimilarAds looks up the container and title views and builds a SimilarAdsManagerV2 for the
 * current ad and page position. adsLoaded and adsRequested both block repeat loads; onDestroyView
 * clears both and empties the manager.
 */
package com.lannovel.ui.vapv2.sections;

import vaplisteners.DeferredRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.old.ui.SimilarAdsGATracker;
import com.lannovel.old.ui.SimilarAdsManagerV2;
import com.lannovel.ui.vapv2.VapSection;

public class SimilarAdsSection extends VapSection {

    /**
     * Milliseconds a deferred load waits, measured from the last onSectionVisible.
     */
    private static final int LOAD_DELAY = 5_000;

    public SimilarAdsManagerV2 similarAdsManager;
    public ViewGroup adsContainer;
    public TextView titleView;
    public boolean adsLoaded = false;
    public boolean adsRequested = false;
    public long visibleStartTime;



    @Override
    public final void onSectionVisible() {
        visibleStartTime = System.currentTimeMillis();
        scheduleLoad();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        scheduleLoad();
    }

    // Loads right away once the section has been visible long enough, otherwise defers the load
    public final void scheduleLoad() {
        // Example: at 4,200 ms visible the threshold of 5,000 − 1,000 = 4,000 is passed, so the
        // load runs now; at 1,500 ms a runnable is posted for 3,500 ms later.
        if (adHolder != null && !adsLoaded && !adsRequested && getView() != null) {
            if (System.currentTimeMillis() - visibleStartTime > LOAD_DELAY - 1_000) {
                loadSimilarAds();
            } else {
                getView().postDelayed(new DeferredRunnable(this, 0), LOAD_DELAY - (System.currentTimeMillis() - visibleStartTime));
            }
        }
    }

    /**
     * Builds the manager from the activity, the container, the ad id, the count view, a new
     * listener and the "position" argument; loadSimilarAds starts nothing else.
     */
    public void createAdsManager(final ViewGroup itemView, TextView catName, TextView adCountTv) {
        similarAdsManager = new SimilarAdsManagerV2(getActivity(), itemView, adHolder.GetAdResponse.GetAd.getId(), adCountTv, new SimilarAdsListener(), getArguments().getInt("position"));
    }

    public final void loadSimilarAds() {
        System.currentTimeMillis();
        adsContainer = getView().findViewById(R.id.similar_ads_holder);
        titleView = getView().findViewById(R.id.vap_similar_ad_layout_title);
        TextView adCountTv = getView().findViewById(R.id.title);
        createAdsManager(adsContainer, titleView, adCountTv);
        // Both flags are set once the manager exists, which blocks any further scheduled load.
        adsLoaded = true;
        adsRequested = true;
        getArguments().getInt("position");
        System.currentTimeMillis();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Reuses the people-viewed layout and starts its shimmer placeholder at once.
        View itemView = layoutInflater.inflate(R.layout.vap_people_viewed_ads_layout, null);
        ShimmerFrameLayout shimmerLayout = itemView.findViewById(R.id.shimmer_view_top_similar_element);
        shimmerLayout.startShimmer();
        return itemView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (similarAdsManager != null) {
            similarAdsManager.container.removeAllViews();
            // categoryId is static, so resetting it here affects every SimilarAdsManagerV2, not
            // only this section's.
            SimilarAdsManagerV2.categoryId = 0;
            if (similarAdsManager.similarAds != null) {
                similarAdsManager.similarAds.clear();
                similarAdsManager.similarAds = null;
            }
            if (similarAdsManager.adPresenceList != null) {
                similarAdsManager.adPresenceList.clear();
                similarAdsManager.adPresenceList = null;
            }
            if (similarAdsManager.activityRef != null) {
                similarAdsManager.activityRef.clear();
                similarAdsManager.activityRef = null;
            }
            similarAdsManager = null;
        }
        adsLoaded = false;
        adsRequested = false;
    }

    /**
     * Implementation of SimilarAdsGATracker that adds no members of its own; a new one is handed
     * to each manager.
     */
    public static class SimilarAdsListener implements SimilarAdsGATracker {
    }
}
