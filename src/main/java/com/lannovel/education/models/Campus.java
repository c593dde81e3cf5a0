package com.lannovel.education.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One campus facility of an institute (an entry of "CAMPUS" in the institute's facilities).
 */
public class Campus {

    @SerializedName("facilityName")
    @Expose
    private String facilityName;

    public String getFacilityName() {
        return facilityName;
    }
}
