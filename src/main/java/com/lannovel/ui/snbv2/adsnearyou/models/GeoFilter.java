package com.lannovel.ui.snbv2.adsnearyou.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The area the ads-near-you listing searches in: a centre and a radius (km); the search sends it
 * back to the server as "geo_filters".
 */
public class GeoFilter {

    @SerializedName("lat")
    @Expose
    private double lat;

    @SerializedName("lon")
    @Expose
    private double lon;

    @SerializedName("radius")
    @Expose
    private double radius;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getRadius() {
        return radius;
    }
}
