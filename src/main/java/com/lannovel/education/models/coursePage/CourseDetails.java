package com.lannovel.education.models.coursePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the course part of an Indian course page (the "courseDetails" object).
 */
public class CourseDetails {

    @Expose
    @SerializedName("courseId")
    public Long courseId;

    @Expose
    @SerializedName("courseName")
    public String courseName;

    @Expose
    @SerializedName("courseType")
    public String courseType;

    @Expose
    @SerializedName("degreeType")
    public String degreeType;

    @Expose
    @SerializedName("duration")
    public String duration;

    @Expose
    @SerializedName("durationUnit")
    public String durationUnit;
}
