/*
 * Gson reads the JSON keys instituteCount and instituteList into this holder, and plain getters
 * and setters expose both values.
 */
package com.lannovel.education.models.featuredInstitutes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Institutes {

    @SerializedName("instituteCount")
    @Expose
    private int instituteCount;
    @SerializedName("instituteList")
    @Expose
    private List<InstituteList> instituteList = new ArrayList<InstituteList>();

    public int getInstituteCount() {
        return instituteCount;
    }

    public List<InstituteList> getInstituteList() {
        return instituteList;
    }

    public void setInstituteCount(int instituteCount) {
        this.instituteCount = instituteCount;
    }

    public void setInstituteList(List<InstituteList> instituteList) {
        this.instituteList = instituteList;
    }
}
