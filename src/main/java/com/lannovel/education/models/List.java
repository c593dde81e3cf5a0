package com.lannovel.education.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One college of a college search result (a row of "list", "instituteList" or "college_docs").
 * The image list starts empty, so an absent "imageUrl" gives an empty list rather than null; the
 * other fields stay null when their keys are absent.
 */
public class List {

    @SerializedName("instituteId")
    @Expose
    private Long instituteId;

    @SerializedName("instituteName")
    @Expose
    private String instituteName;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("cityName")
    @Expose
    private String cityName;

    @SerializedName("stateName")
    @Expose
    private String stateName;

    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;

    @SerializedName("courseName")
    @Expose
    private String courseName;

    @SerializedName("exams")
    @Expose
    private java.util.List<String> exams;

    @SerializedName("fee")
    @Expose
    private Integer fee;

    @SerializedName("feeInInr")
    @Expose
    private Integer feeInInr;

    @SerializedName("affiliation")
    @Expose
    private String affiliation;

    @SerializedName("instituteFacilities")
    @Expose
    private InstituteFacilities instituteFacilities;

    @SerializedName("facilities")
    @Expose
    private java.util.List<FacilitiesItem> facilities;

    @SerializedName("minDuration")
    @Expose
    private Integer minDuration;

    @SerializedName("durationUnit")
    @Expose
    private String durationUnit;

    @SerializedName("imageUrl")
    @Expose
    private java.util.List<String> imageUrl = new ArrayList<>();

    @SerializedName("imageLeft")
    @Expose
    private Integer imageLeft;

    public Long getInstituteId() {
        return instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLocation() {
        return location;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public java.util.List<String> getExams() {
        return exams;
    }

    public Integer getFee() {
        return fee;
    }

    public Integer getFeeInInr() {
        return feeInInr;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public InstituteFacilities getInstituteFacilities() {
        return instituteFacilities;
    }

    public java.util.List<FacilitiesItem> getFacilities() {
        return facilities;
    }

    public Integer getMinDuration() {
        return minDuration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public java.util.List<String> getImageUrl() {
        return imageUrl;
    }

    public Integer getImageLeft() {
        return imageLeft;
    }
}
