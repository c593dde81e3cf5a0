/*
 * Holds one course entry as read from JSON by Gson: each private field is bound to the JSON key
 * named in its SerializedName annotation and is read and written only through a plain getter and
 * setter pair, with no checks or derived values. Numbers are boxed Integer and lists have no
 * default contents, so a key missing from the payload leaves its field null rather than 0 or
 * empty, and callers must test for null before unboxing or iterating. The two lists link each
 * course to Exam and InstituteList entries from the country page models.
 */
package com.lannovel.education.studyAbroad.countryCoursePage.models;

import com.lannovel.education.studyAbroad.CountryPage.models.Exam;
import com.lannovel.education.studyAbroad.CountryPage.models.InstituteList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Course {

    /**
     * Expose only takes effect when the Gson instance is built to exclude unannotated fields;
     * every field in this class carries it, so all of them are still read under that setting.
     */
    @SerializedName("annualTotalExpenses")
    @Expose
    private Integer annualTotalExpenses;
    @SerializedName("avgAcceptanceRate")
    @Expose
    private Integer avgAcceptanceRate;
    @SerializedName("avgClassSize")
    @Expose
    private Integer avgClassSize;
    @SerializedName("avgCourseFee")
    @Expose
    private Integer avgCourseFee;
    @SerializedName("avgSalary")
    @Expose
    private Integer avgSalary;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("categorySeoString")
    @Expose
    private String categorySeoString;
    @SerializedName("discipline")
    @Expose
    private String discipline;
    @SerializedName("disciplineId")
    @Expose
    private Integer disciplineId;
    @SerializedName("disciplineSeoString")
    @Expose
    private String disciplineSeoString;
    /**
     * The amount is read together with durationUnit; the number alone does not say what unit it is
     * counted in.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("durationUnit")
    @Expose
    private String durationUnit;
    /**
     * The explicit null matches the field default: an absent "exams" key stays null, while an
     * empty JSON array gives an empty list.
     */
    @SerializedName("exams")
    @Expose
    private List<Exam> exams = null;
    @SerializedName("instituteList")
    @Expose
    private List<InstituteList> instituteList = null;

    public Integer getAnnualTotalExpenses() {
        return annualTotalExpenses;
    }

    public Integer getAvgAcceptanceRate() {
        return avgAcceptanceRate;
    }

    public Integer getAvgClassSize() {
        return avgClassSize;
    }

    public Integer getAvgCourseFee() {
        return avgCourseFee;
    }

    public Integer getAvgSalary() {
        return avgSalary;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategorySeoString() {
        return categorySeoString;
    }

    public String getDiscipline() {
        return discipline;
    }

    public Integer getDisciplineId() {
        return disciplineId;
    }

    public String getDisciplineSeoString() {
        return disciplineSeoString;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<Exam> getExams() {
        return exams;
    }

    public List<InstituteList> getInstituteList() {
        return instituteList;
    }

    /**
     * Setters store the value as given, null included, with no range or sign checks.
     */
    public void setAnnualTotalExpenses(Integer annualTotalExpenses) {
        this.annualTotalExpenses = annualTotalExpenses;
    }

    public void setAvgAcceptanceRate(Integer avgAcceptanceRate) {
        this.avgAcceptanceRate = avgAcceptanceRate;
    }

    public void setAvgClassSize(Integer avgClassSize) {
        this.avgClassSize = avgClassSize;
    }

    public void setAvgCourseFee(Integer avgCourseFee) {
        this.avgCourseFee = avgCourseFee;
    }

    public void setAvgSalary(Integer avgSalary) {
        this.avgSalary = avgSalary;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySeoString(String categorySeoString) {
        this.categorySeoString = categorySeoString;
    }

    public void setDiscipline(String discipline) {
        this.discipline = discipline;
    }

    public void setDisciplineId(Integer disciplineId) {
        this.disciplineId = disciplineId;
    }

    public void setDisciplineSeoString(String disciplineSeoString) {
        this.disciplineSeoString = disciplineSeoString;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getInstituteList.
     */
    public void setInstituteList(List<InstituteList> instituteList) {
        this.instituteList = instituteList;
    }

}
