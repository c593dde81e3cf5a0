package com.lannovel.jobs.rest.models.searchcandidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One detail of a candidate's profile as a label and its answer (e.g. "Locality" / "Andheri",
 * "Mobile" / a number). A label can come several times, once per answer.
 */
public class Rsa implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getLabel() {
        return label;
    }

    public String getAnswer() {
        return answer;
    }
}
