/*
 * Holds one page of a nearby-ads listing; the ads themselves sit one level down, under the "ad"
 * key inside ads.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsNearYou {
    public static class AdsNearYouAds {
        @SerializedName("ad")
        public List<LannovelAd> adList;
    }
    public String adType;
    public AdsNearYouAds ads;
    public String catid;
    public int hasNext;
    public int hasPrev;
    public int isAdType;
    public String locality;
    public String page;
    public String searchkeyword;
    public String showing;
    public String text;
    public int total;
    public int tp;
}
