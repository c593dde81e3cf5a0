/*
 * Gson model of a question with its answers text and a label, keyed by an Integer question id that
 * is null when absent.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionSnippet {

    @SerializedName("question_id")
    @Expose
    public Integer questionId;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("answers")
    @Expose
    public String answers;
    @SerializedName("label")
    @Expose
    public String label;

}
