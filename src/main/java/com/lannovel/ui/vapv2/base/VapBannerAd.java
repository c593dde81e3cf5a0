/*
 * Shows a banner from the shared VapBannerAdProvider once this section has stayed visible for a
 * while. preloadAd asks the provider for an ad. On the first showAdIfVisible call only a timestamp
 * is recorded. A later call, more than 450 ms on and with the view on screen, takes the provider's
 * current view, places it in the layout and requests the next ad. adShown limits this to one swap
 * per instance, and onPause and onResume pass the lifecycle on to the view that was taken.
 */
package com.lannovel.ui.vapv2.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VapBannerAdProvider;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.utils.GoogleAdMobUtitlity;

public class VapBannerAd extends VapSection {
    public AdManagerAdView adView;
    public boolean adShown = false;
    public long firstVisibleTime = -1;

    @Override
    public final long getCheckDelay() {
        // The 500 ms delay sits just above the 450 ms threshold checked in showAdIfVisible.
        return 500;
    }

    @Override
    public final void preloadAd() {
        VapBannerAdProvider.getInstance().requestAd(getActivity(), adHolder, null);
    }

    @Override
    public final void showAdIfVisible(boolean isVisibleFloor) {
        // A value of -1 means the section has not been seen yet, so the first call only records
        // the time and never shows the ad.
        if (firstVisibleTime == -1) {
            firstVisibleTime = System.currentTimeMillis();
            return;
        }
        // only show the ad once the section has stayed on screen long enough
        if((System.currentTimeMillis() - firstVisibleTime <= 450))
            return;

        if(adShown)
            return;

        View view = getView();
        if (view != null) {
            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the view is on screen, and the ad
            // is then held back.
            boolean r = view.getLocalVisibleRect(rect);
            if (r) {
                adView = VapBannerAdProvider.getInstance().getAdView();
                // The provider may have no ready view yet; adShown then stays false, so a later
                // call tries again.
                if (adView != null) {
                    ((LinearLayout) getView()).removeAllViews();
                    getView().setVisibility(View.VISIBLE);
                    adView.setVisibility(View.VISIBLE);
                    ((LinearLayout) getView()).addView(adView);

                    String state = GoogleAdMobUtitlity.getAdState(VapBannerAdProvider.getInstance().currentAd);
                    // The event is tracked only when the state string for the provider's current
                    // ad is non-empty.
                    if (state.length() > 0) {
                        GATracker.trackEvent("classifieds", "_vap", "banner_ad_shown");
                    }
                    adShown = true;
                    // Once the current ad has been placed, the provider is asked for a fresh one.
                    VapBannerAdProvider.getInstance().requestAd(getActivity(), adHolder, null);
                }
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.bottom_ad_layout, null);
    }

    @Override
    public final void onPause() {
        // adView stays null until an ad has been shown, so pause is skipped before then.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
