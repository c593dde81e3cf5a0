package com.lannovel.education.models.searchPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category facet of a search result ("subFacets"): its id, whether it is a sub category
 * ("sub") or a meta category, and whether the search is narrowed to it. An absent "selected"
 * reads as not selected.
 */
public class SubFacet {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("selected")
    @Expose
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean getSelected() {
        return selected;
    }
}
