package com.lannovel.homes.models.vap;

import com.lannovel.homes.models.builder.REFetchAdsModel;

import java.util.ArrayList;

/**
 * The common part of a real-estate ad. mobilePrivacy is "0" when the seller's number may be shown;
 * adStyle lists the ad's premium styles ("H", "T", "P", "B"); subCategory is the ad's subcategory, as
 * the listing answer's ads carry it.
 */
public class Horizontal {

    private String id;
    private String title;
    private String description;
    private String modifiedTime;
    private String mobilePrivacy;
    private ArrayList<String> adStyle;
    private Media media;
    private Location location;
    private REFetchAdsModel.FetchAdsData.Ads.Ad.SubCategory subCategory;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getMobilePrivacy() {
        return mobilePrivacy;
    }

    public ArrayList<String> getAdStyle() {
        return adStyle;
    }

    public Media getMedia() {
        return media;
    }

    public Location getLocation() {
        return location;
    }

    public REFetchAdsModel.FetchAdsData.Ads.Ad.SubCategory getSubCategory() {
        return subCategory;
    }
}
