package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An offer shown with the book-now button: title and text.
 */
public class BookNowOffer {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtext")
    @Expose
    private String subtext;

    public String getTitle() {
        return title;
    }

    public String getSubtext() {
        return subtext;
    }
}
