package com.lannovel.education.models.coursePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.models.institutePage.InstitutePageResponse;

/**
 * @see InstitutePageResponse
 */
public class CoursePageResponse extends InstitutePageResponse {

    /**
     * Read through the accessors below; Gson fills it together with the inherited
     * InstitutePageResponse fields.
     */
    @Expose
    @SerializedName("courseDetails")
    private CourseDetails courseDetails;

    @Expose
    @SerializedName("instituteCourseDetails")
    private InstituteCourseDetails instituteCourseDetails;

    public CourseDetails getCourseDetails() {
        return courseDetails;
    }

    public InstituteCourseDetails getInstituteCourseDetails() {
        return instituteCourseDetails;
    }

}
