package com.lannovel.education.models.searchPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A facet of a search result: a category ("meta") or subcategory ("sub") the results fall in,
 * with its id, name, count and whether the search selected it.
 */
public class SubFacet {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("selected")
    @Expose
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public boolean getSelected() {
        return selected;
    }
}
