package com.lannovel.homepage.helper;

import android.view.View;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.view.MultiViewProvider;

/**
 * "See all" of the ads-near-you module: the search results around the user, as a list.
 */
public class HomeBroadcastReceiver implements View.OnClickListener {
    public final HomeAdsNearYouHelper helper;

    public HomeBroadcastReceiver(HomeAdsNearYouHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_hp", "_ads_near_you_see_all");
        helper.openNearbyAds(v.getContext(), MultiViewProvider.ViewState.STATE_LIST);
    }
}
