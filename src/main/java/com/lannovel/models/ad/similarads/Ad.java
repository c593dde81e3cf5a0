package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.ad.City;
import com.lannovel.models.ad.Metadata;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;

import java.util.List;

/** An ad of the similar-ads API. */
public class Ad {

    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String email;
    @Expose
    private String location;
    @Expose
    private String adStyle;
    @Expose
    private String referrer;
    @Expose
    private String imgCount;
    @Expose
    private boolean isInspected;
    @Expose
    private boolean isAttributeSold;
    @Expose
    private List<String> images;
    @Expose
    private Metadata metadata;
    @Expose
    private Metacategory metacategory;
    @Expose
    private Subcategory subcategory;
    @Expose
    private City city;
    @Expose
    private Attributes attributes;

    /** The attributes of the ad that tell who posted it and how it is sold. */
    public static class Attributes {
        @Expose
        private String adType;
        @Expose
        private String qps;
        @Expose
        @SerializedName("qps_paid")
        private String qps_paid;
        @Expose
        private String postedby;
        @Expose
        @SerializedName("You_are")
        private String youAre;

        public String getAdType() {
            return adType;
        }

        public String getQps() {
            return qps;
        }

        public String getQps_paid() {
            return qps_paid;
        }

        public String getPostedby() {
            return postedby;
        }

        public String getYouAre() {
            return youAre;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getImgCount() {
        return imgCount;
    }

    public boolean getIsInspected() {
        return isInspected;
    }

    public boolean getIsAttributeSold() {
        return isAttributeSold;
    }

    public List<String> getImages() {
        return images;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public Metacategory getMetacategory() {
        return metacategory;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public City getCity() {
        return city;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
