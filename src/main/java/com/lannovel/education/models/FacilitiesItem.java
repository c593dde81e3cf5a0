package com.lannovel.education.models;

import com.google.gson.annotations.SerializedName;

/**
 * One facility of a college in the flat "facilities" list of a search result.
 */
public class FacilitiesItem {

    @SerializedName("facilityName")
    public String facilityName;
}
