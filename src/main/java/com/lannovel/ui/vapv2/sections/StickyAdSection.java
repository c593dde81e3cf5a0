/*
 * Shows a bottom banner ad on the ad detail screen. The ad loads only after the section is visible
 * and has been shown for a few seconds. bindData records when the section was shown and
 * setVisibleToUser records visibility; both then call scheduleAdLoad, which either loads at once
 * or posts a delayed runnable. loadAd picks an ad unit from the ad's numeric category and marks
 * the section as loaded. The lifecycle methods pause, resume and destroy the created ad view.
 */
package com.lannovel.ui.vapv2.sections;

import callbacks.ItemScrollListener;

import handlers.DeferredRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.ui.StickyBottomAdView;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.utils.GoogleAdMobUtitlity;

/**
 * Section to display a sticky ad at the bottom
 */
public class StickyAdSection extends VapSection {

    /**
     * Set once loadAd has handed the ad view to the loader. After that scheduleAdLoad returns
     * early, so later binds or visibility changes do not start a second load.
     */
    public boolean adLoaded;
    /**
     * Time in milliseconds when bindData ran; scheduleAdLoad measures its delay from it.
     */
    public long lastShownTime;
    public boolean visibleToUser = false;

    /**
     * Creates and holds the ad view; its adView field is what onPause, onResume and onDestroyView
     * act on.
     */
    public final StickyBottomAdView stickyAdView = new StickyBottomAdView();

    @Override
    public final void bindData() {
        lastShownTime = System.currentTimeMillis();
        scheduleAdLoad();
    }

    @Override
    public final void setVisibleToUser(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        scheduleAdLoad();
    }

    /**
     * Needs an ad holder, a created view and visibility, and skips once loaded. Example: 1500 ms
     * after bindData it posts with delay 5000 - 1500 = 3500 ms; at 4200 ms it loads at once. At
     * exactly 4000 ms the test is not greater, so a 1000 ms delay is posted.
     */
    public final void scheduleAdLoad() {
        if(adHolder == null || adLoaded || !visibleToUser || getView() == null ) {
            return;
        }
        // The ad is loaded only after the section has been shown for a few seconds
        if(System.currentTimeMillis() - lastShownTime > 4 * 1000) {
            loadAd();
        } else {
            long delay = 5 * 1000 - (System.currentTimeMillis() - lastShownTime);
            getView().postDelayed(new DeferredRunnable(this, 1), delay);
        }
    }

    public final void loadAd() {
        // The cast holds because onCreateView returns a FrameLayout, which becomes the container
        // the ad view is created in.
        AdManagerAdView adView = stickyAdView.createAdView(getActivity(), (FrameLayout) getView());
        long gid = 0L;
        try {
            gid = Long.parseLong(this.adHolder.getAd().getMetacategory().getGid());
        } catch (Exception e) {
            // a missing or non-numeric category falls back to the default ad unit
        }
        String adUnitId;
        // Maps the numeric category to an ad unit. For example gid "60" parses to 60 and picks the
        // Cars unit, while 0 or any unlisted number takes the default unit.
        switch ((int) gid) {
            case 1:
                adUnitId = "/NETWORK_CODE/Android_VAP_Community_Bsticky";
                break;
            case 20:
                adUnitId = "/NETWORK_CODE/Android_VAP_RealEstate_Bsticky";
                break;
            case 40:
                adUnitId = "/NETWORK_CODE/Android_VAP_HomeLifestyle_Bsticky";
                break;
            case 60:
                adUnitId = "/NETWORK_CODE/Android_VAP_Cars_Bsticky";
                break;
            case 93:
                adUnitId = "/NETWORK_CODE/Android_VAP_Jobs_Bsticky";
                break;
            case 123:
                adUnitId = "/NETWORK_CODE/Android_VAP_Services_Bsticky";
                break;
            case 161:
                adUnitId = "/NETWORK_CODE/Android_VAP_Matrimonial_Bsticky";
                break;
            case 179:
                adUnitId = "/NETWORK_CODE/Android_VAP_Entertaintment_Bsticky";
                break;
            case 269:
                adUnitId = "/NETWORK_CODE/Android_VAP_Mobiles_Bsticky";
                break;
            case 246:
                adUnitId = "/NETWORK_CODE/Android_VAP_Pet_Bsticky";
                break;
            case 247:
                adUnitId = "/NETWORK_CODE/Android_VAP_Electronics_Bsticky";
                break;
            default:
                adUnitId = "/NETWORK_CODE/Android_VAP_Education_Bsticky";
                break;
        }
        adView.setAdUnitId(adUnitId);
        GoogleAdMobUtitlity.loadAd(LannovelApplication.context, adView, GoogleAdMobUtitlity.SCREEN_TYPE.VAP, new ItemScrollListener(this, 2));
        // Set right after the load request rather than on load success, so scheduleAdLoad does not
        // request again whatever the outcome.
        adLoaded = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        // Wrap-content height lets the frame size itself to the banner placed in it.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frameLayout;
    }

    @Override
    public final void onDestroyView() {
        // Nulling the reference makes later onPause and onResume calls skip the destroyed view.
        GoogleAdMobUtitlity.destroyAd(stickyAdView.adView);
        stickyAdView.adView = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        BaseAdView adView = stickyAdView.adView;
        if (adView != null) {
            // Pauses the ad before super.onPause, while onResume resumes it only after
            // super.onResume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView adView = stickyAdView.adView;
        if (adView != null) {
            adView.resume();
        }
    }
}
