package com.lannovel.geo_fence.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One geofence of the "geofences" list: a circle around a point, and the actions (use cases)
 * that its transitions trigger.
 */
public class GeofenceData {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("radius")
    @Expose
    private Float radius;

    @SerializedName("expiry")
    @Expose
    private Long expiry;

    @SerializedName("actions")
    @Expose
    private List<Action> actions = null;

    public String getName() {
        return name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Float getRadius() {
        return radius;
    }

    public Long getExpiry() {
        return expiry;
    }

    public List<Action> getActions() {
        return actions;
    }
}
