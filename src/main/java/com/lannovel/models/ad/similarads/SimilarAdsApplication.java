/*
 * Holds the Ad list from a similar-ads reply and flattens each Ad into a SimilarAd that keeps the
 * Ad itself; getSimilarAdsList builds a fresh list on each call.
 */
package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.ad.SimilarAd;

import java.util.ArrayList;
import java.util.List;

public class SimilarAdsApplication {
    @Expose
    @SerializedName("ads")
    private List<Ad> ads = new ArrayList<Ad>();

    public List<Ad> getAds() {
        return ads;
    }

    /**
     * A missing image or price becomes an empty string and rating is always empty; an ad with no
     * images and no dispprice yields itemImage "" and itemPrice "". Metadata and metacategory are
     * dereferenced without checks, so each Ad must have both.
     */
    public ArrayList<SimilarAd> getSimilarAdsList() {
        ArrayList<SimilarAd> similarAdArrayList = new ArrayList<>();
        for (int index = 0; index < ads.size(); index++) {
            Ad ad = ads.get(index);
            SimilarAd similarAd = new SimilarAd();
            similarAd.itemId = ad.getId();
            if (ad.getImages() != null && ad.getImages().size() > 0) {
                similarAd.itemImage = ad.getImages().get(0);
            } else {
                similarAd.itemImage = "";
            }
            if (ad.getMetadata().getDispprice() != null) {
                similarAd.itemPrice = ad.getMetadata().getDispprice();
            } else {
                similarAd.itemPrice = "";
            }
            similarAd.itemTitle = ad.getTitle();
            similarAd.itemRating = "";
            similarAd.itemCatId = ad.getMetacategory().getId();
            similarAd.ad = ad;
            similarAdArrayList.add(similarAd);
        }
        return similarAdArrayList;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }
}
