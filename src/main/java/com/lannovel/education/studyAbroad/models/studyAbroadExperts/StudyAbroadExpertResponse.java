package com.lannovel.education.studyAbroad.models.studyAbroadExperts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is boxed, so any absent key deserializes to null. docs stays null, not empty, when
 * the response omits it.
 */
public class StudyAbroadExpertResponse {
    @Expose
    @SerializedName("responseCode")
    public Integer responseCode;
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("timeTaken")
    public Integer timeTaken;
    @Expose
    @SerializedName("total")
    public Integer total;
    @Expose
    @SerializedName("facet_count")
    public FacetCount facetCount;
    @Expose
    @SerializedName("docs")
    public List<Doc> docs = null;
}
