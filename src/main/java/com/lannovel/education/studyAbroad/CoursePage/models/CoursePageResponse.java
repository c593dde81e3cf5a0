package com.lannovel.education.studyAbroad.CoursePage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.studyAbroad.models.GetInstituteById.QUICKFACT;
import com.lannovel.models.GetAdModel;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of a study-abroad course at an institute (getinstitutecoursedetails). It stands in for
 * the ad of the course page, so the page's sections read it from the ad model's GetAd.
 */
public class CoursePageResponse extends GetAdModel.GetAd {

    @SerializedName("instituteId")
    @Expose
    public Long instituteId;
    @SerializedName("instituteName")
    @Expose
    public String instituteName;
    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;
    @SerializedName("courseId")
    @Expose
    public Integer courseId;
    @SerializedName("courseName")
    @Expose
    public String courseName;
    @SerializedName("backImageUrl")
    @Expose
    public String backImageUrl;
    /** Rows of the "COURSE DETAILS" tab. */
    @SerializedName("courseDetails")
    @Expose
    public List<QUICKFACT> courseDetails;
    /** Rows of the "ELIGIBILITY" tab. */
    @SerializedName("eligibility")
    @Expose
    public List<QUICKFACT> eligibility;
    @SerializedName("expensesScholarships")
    @Expose
    public List<QUICKFACT> expensesScholarships;

    public Long getInstituteId() {
        return instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    /** Never null: absent rows are an empty list. */
    public List<QUICKFACT> getCourseDetails() {
        return courseDetails != null ? courseDetails : Collections.<QUICKFACT>emptyList();
    }

    /** Never null: absent rows are an empty list. */
    public List<QUICKFACT> getEligibility() {
        return eligibility != null ? eligibility : Collections.<QUICKFACT>emptyList();
    }

    /** Never null: absent rows are an empty list. */
    public List<QUICKFACT> getExpensesScholarships() {
        return expensesScholarships != null ? expensesScholarships : Collections.<QUICKFACT>emptyList();
    }
}
