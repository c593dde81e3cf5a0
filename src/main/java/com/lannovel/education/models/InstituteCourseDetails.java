/*
 * Gson target for the course data an institute offers: course id, affiliation and eligibility,
 * each read from the JSON key of the same name.
 */
package com.lannovel.education.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstituteCourseDetails {
    @Expose
    @SerializedName("courseId")
    private int courseId;
    @Expose
    @SerializedName("affiliation")
    private String affiliation;
    @Expose
    @SerializedName("eligibility")
    private String eligibility;

    public String getAffiliation() {
        return affiliation;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getEligibility() {
        return eligibility;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEligibility(String eligibility) {
        this.eligibility = eligibility;
    }
}
