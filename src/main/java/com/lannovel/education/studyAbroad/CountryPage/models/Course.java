/*
 * Gson model for one course entry of a country page response, holding identifiers, averaged
 * figures and nested exam, institute and fact lists. Boxed number types leave absent JSON values
 * as null rather than zero. Unlike its parent response, it has no Parcelable support.
 */
package com.lannovel.education.studyAbroad.CountryPage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.studyAbroad.models.GetInstituteById.QUICKFACT;

import java.util.List;

public class Course  {

    @SerializedName("disciplineId")
    @Expose
    public Integer disciplineId;
    @SerializedName("discipline")
    @Expose
    public String discipline;
    @SerializedName("categoryName")
    @Expose
    public String categoryName;
    @SerializedName("avgSalary")
    @Expose
    public Integer avgSalary;
    @SerializedName("avgClassSize")
    @Expose
    public Integer avgClassSize;
    @SerializedName("avgCourseFee")
    @Expose
    public Integer avgCourseFee;
    @SerializedName("categorySeoString")
    @Expose
    public String categorySeoString;
    /**
     * The only Double among the averages, so a fractional rate such as 72.5 is kept as is.
     */
    @SerializedName("avgAcceptanceRate")
    @Expose
    public Double avgAcceptanceRate;
    /**
     * A bare number; durationUnit names its unit, so both are needed to show a duration.
     */
    @SerializedName("duration")
    @Expose
    public Integer duration;
    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("durationUnit")
    @Expose
    public String durationUnit;
    @SerializedName("disciplineSeoString")
    @Expose
    public String disciplineSeoString;
    @SerializedName("annualTotalExpenses")
    @Expose
    public Integer annualTotalExpenses;
    @SerializedName("exams")
    @Expose
    public List<Exam> exams = null;
    @SerializedName("instituteList")
    @Expose
    public List<InstituteList> instituteList = null;
    @SerializedName("factList")
    @Expose
    public List<QUICKFACT> factList = null;

}
