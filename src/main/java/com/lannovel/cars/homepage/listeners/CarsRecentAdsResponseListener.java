/*
 * Callback that hands back a brand name together with a list of CNBRecentAd entries.
 */
package com.lannovel.cars.homepage.listeners;

import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;

import java.util.List;

public interface CarsRecentAdsResponseListener
{
    void onRecentAdsResponse(String brandName, List<CNBRecentAd> recentAds);
}
