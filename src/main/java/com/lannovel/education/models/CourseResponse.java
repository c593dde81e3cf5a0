/*
 * Gson target for a course response with three sections: course details, the institute's course
 * details and institute details. Each section is read from the JSON key of the same name and
 * reached through plain getters and setters. A section absent from the JSON stays null.
 */
package com.lannovel.education.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseResponse {
    @Expose
    @SerializedName("courseDetails")
    private CourseDetails courseDetails;
    /**
     * Without an import, this resolves to the InstituteCourseDetails of this package, whose
     * courseId is an int.
     */
    @Expose
    @SerializedName("instituteCourseDetails")
    private InstituteCourseDetails instituteCourseDetails;
    @Expose
    @SerializedName("instituteDetails")
    private InstituteDetails instituteDetails;

    public CourseDetails getCourseDetails() {
        return courseDetails;
    }

    public InstituteCourseDetails getInstituteCourseDetails() {
        return instituteCourseDetails;
    }

    public InstituteDetails getInstituteDetails() {
        return instituteDetails;
    }

    public void setCourseDetails(CourseDetails courseDetails) {
        this.courseDetails = courseDetails;
    }

    public void setInstituteCourseDetails(
            InstituteCourseDetails instituteCourseDetails) {
        this.instituteCourseDetails = instituteCourseDetails;
    }

    public void setInstituteDetails(InstituteDetails instituteDetails) {
        this.instituteDetails = instituteDetails;
    }

}
