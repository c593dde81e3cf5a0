package com.lannovel.homes.models;

import java.util.List;

/**
 * The promotional banners of a city: each an image and the link it opens.
 */
public class REPromoBannerAdsModel {

    private int statusCode;
    private List<Datum> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private String bannerImage;
        private String targetLink;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getTargetLink() {
            return targetLink;
        }
    }
}
