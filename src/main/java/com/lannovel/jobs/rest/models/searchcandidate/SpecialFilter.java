/*
 * Read-only Gson model of a filter question: an id, display text, a value and a list of
 * SpecialFilterAnswer entries, filled only through reflection since it has no setters.
 */
package com.lannovel.jobs.rest.models.searchcandidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.jobs.rest.models.SpecialFilterAnswer;

import java.util.ArrayList;

public class SpecialFilter {

    @SerializedName("questionId")
    @Expose
    private int questionId;
    @SerializedName("displayValue")
    @Expose
    private String displayValue;
    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("answerValues")
    @Expose
    private ArrayList<SpecialFilterAnswer> answerValues;

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object; it is
     * null when answerValues is absent from the JSON.
     */
    public ArrayList<SpecialFilterAnswer> getAnswerValues() {
        return answerValues;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getValue() {
        return value;
    }
}
