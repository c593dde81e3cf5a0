/*
 * Top-level recent-ads model; Gson fills its public field from the key RecentlyPostedAdsResponse.
 */
package com.lannovel.cars.homepage.models.recentads;

import com.google.gson.annotations.SerializedName;

public class CNBRecentAdsResponse {

  @SerializedName("RecentlyPostedAdsResponse")
  public CNBRecentlyPostedAd recentlyPostedAd;

}
