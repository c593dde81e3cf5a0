/*
 * Gson model for one exam linked to a course, with its id, its name and a score held as a string,
 * so non-numeric scores stay as given.
 */
package com.lannovel.education.studyAbroad.CountryPage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exam  {

    @SerializedName("examName")
    @Expose
    public String examName;
    @SerializedName("examId")
    @Expose
    public Integer examId;
    @SerializedName("score")
    @Expose
    public String score;

}
