package com.lannovel.education.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hostel facility of an institute (an entry of "HOSTEL" in the institute's facilities).
 */
public class Hostel {

    @SerializedName("facilityName")
    @Expose
    private String facilityName;

    public String getFacilityName() {
        return facilityName;
    }
}
