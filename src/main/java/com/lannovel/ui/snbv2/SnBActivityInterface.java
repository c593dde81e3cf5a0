package com.lannovel.ui.snbv2;

import android.content.Intent;

/**
 * Basic interface of SNBActivity to talk to strategy
 */
public interface SnBActivityInterface {

    /**
     * Returns the strategy helper that the activity delegates its search and browse behaviour to.
     */
    SnBHelper getSnBHelper2();

    AdListFetcher getAdListFetcher();

    void reloadAds();

    void recreate();

    void hideLoader();

    String getSearchQuery();

    /**
     * Lets strategies read the launch extras, as AdsNearYouAnalyticsHelper does with
     * key_initial_state.
     */
    Intent getIntent();
}
