/*
 * Holds an institute's campus and hostel facility lists, which Gson reads from the upper-case
 * "CAMPUS" and "HOSTEL" JSON keys.
 */
package com.lannovel.education.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InstituteFacilities {
    /**
     * Both lists start empty, so the getters return a list unless Gson or a setter stores null.
     */
    @Expose
    @SerializedName("CAMPUS")
    private List<Campus> cAMPUS = new ArrayList<>();
    @Expose
    @SerializedName("HOSTEL")
    private List<Hostel> hOSTEL = new ArrayList<>();

    public List<Campus> getCAMPUS() {
        return cAMPUS;
    }

    public List<Hostel> getHOSTEL() {
        return hOSTEL;
    }

    public void setCAMPUS(List<Campus> cAMPUS) {
        this.cAMPUS = cAMPUS;
    }

    public void setHOSTEL(List<Hostel> hOSTEL) {
        this.hOSTEL = hOSTEL;
    }
}
