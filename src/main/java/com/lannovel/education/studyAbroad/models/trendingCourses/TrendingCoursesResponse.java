package com.lannovel.education.studyAbroad.models.trendingCourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trending study abroad course: the course, the city it is taught in and its institute's
 * logo.
 */
public class TrendingCoursesResponse {

    @SerializedName("courseId")
    @Expose
    private Long courseId;

    @SerializedName("courseName")
    @Expose
    private String courseName;

    @SerializedName("cityString")
    @Expose
    private String cityString;

    @SerializedName("instituteLogoUrl")
    @Expose
    private String instituteLogoUrl;

    public Long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCityString() {
        return cityString;
    }

    public String getInstituteLogoUrl() {
        return instituteLogoUrl;
    }
}
