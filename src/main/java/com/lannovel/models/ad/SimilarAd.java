/*
 * Flat similar-item record; SimilarAdsApplication fills it from an Ad and keeps that Ad in ad, and
 * every other value is a string.
 */
package com.lannovel.models.ad;

import com.lannovel.models.ad.similarads.Ad;

public class SimilarAd {
    public Ad ad;
    public String itemCatId;
    public String itemId;
    public String itemImage;
    public String itemMRP;
    public String itemPrice;
    public String itemRating;
    public String itemSimsScore;
    public String itemTitle;
    public String itemURL;
}
