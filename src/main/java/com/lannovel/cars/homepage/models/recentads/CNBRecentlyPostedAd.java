/*
 * Holds the CNBRecentAd list read from the JSON key RecentlyPostedAds; the list starts empty, so a
 * response lacking that key yields no ads rather than null.
 */
package com.lannovel.cars.homepage.models.recentads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CNBRecentlyPostedAd {

    @SerializedName("RecentlyPostedAds")
    @Expose
    private List<CNBRecentAd> cnbRecentAds = new ArrayList<>();

    public List<CNBRecentAd> getcnbRecentAds() {
        return cnbRecentAds;
    }

    public void setcnbRecentAds(List<CNBRecentAd> cnbRecentAds) {
        this.cnbRecentAds = cnbRecentAds;
    }

}
