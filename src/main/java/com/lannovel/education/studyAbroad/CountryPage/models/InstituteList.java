/*
 * Gson model for one institute listed under a course; it adds city, course, fee and required exam
 * names to the fields inherited from PopularCollegesStudyAbroadResponse, and Gson maps inherited
 * and own fields from the same JSON object.
 */
package com.lannovel.education.studyAbroad.CountryPage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.studyAbroad.models.PopularCollegesStudyAbroad.PopularCollegesStudyAbroadResponse;

import java.util.List;

public class InstituteList extends PopularCollegesStudyAbroadResponse {

    @SerializedName("cityString")
    @Expose
    public String cityString;
    @SerializedName("courseName")
    @Expose
    public String courseName;
    @SerializedName("courseId")
    @Expose
    public Integer courseId;
    @SerializedName("examsRequired")
    @Expose
    public List<String> examsRequired = null;
    @SerializedName("fee")
    @Expose
    public Integer fee;

}
