/*
 * Gson fills this holder with the single dispkeywords string from the search response's MetaData
 * object.
 */
package com.lannovel.education.models.searchPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("dispkeywords")
    @Expose
    private String dispkeywords;

    public String getDispkeywords() {
        return dispkeywords;
    }

    public void setDispkeywords(String dispkeywords) {
        this.dispkeywords = dispkeywords;
    }
}
