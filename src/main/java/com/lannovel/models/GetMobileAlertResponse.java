package com.lannovel.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Fields are package-private, with getters and no setters, so they are read-only outside
 * com.lannovel.models. Unset numbers read as 0 and unset objects as null.
 */
public class GetMobileAlertResponse {
    String gsubCatName;
    String gcatName;
    long id;
    String title;
    long createdTime;

    JsonObject attributes;
    String city;
    JsonArray locations;

    public String getGsubCatName() {
        return gsubCatName;
    }
    public String getGcatName() {
        return gcatName;
    }
    public long getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public long getCreatedTime() {
        return createdTime;
    }
    public JsonObject getAttributes() {
        return attributes;
    }
    public String getCity() {
        return city;
    }
    public JsonArray getLocations() {
        return locations;
    }
}
