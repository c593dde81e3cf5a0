package com.lannovel.homes.models;

public class RERecentlyViewedAd {

    public RERecentlyViewedAd(long adId, String title, String imageUrl, long price) {
        this.adId = adId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.price = price;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    private long price;

    public long getPrice() {
        return price;
    }

    private String subcatId;

    public String getSubcatId() {
        return subcatId;
    }

    public void setSubcatId(String subcatId) {
        this.subcatId = subcatId;
    }

    private String catId;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    private long adId;

    public long getAdId() {
        return adId;
    }
}
