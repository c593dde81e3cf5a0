package com.lannovel.education.models.DialogueAttribute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of an education enquiry as far as its dialog reads it: the title to head the dialog.
 */
public class AttribResponse {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
