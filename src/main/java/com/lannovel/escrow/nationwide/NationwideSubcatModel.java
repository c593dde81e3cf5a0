/*
 * Gson target for the nationwide subcategory asset. Both lists start empty, so a missing key
 * yields an empty list rather than null. The getters return raw lists, so callers cast the items.
 */
package com.lannovel.escrow.nationwide;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NationwideSubcatModel {

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("main_subcats")
    private List<MainSubcat> mainSubcats = new ArrayList<MainSubcat>();

    @Expose
    @SerializedName("detailed_subcats")
    private List<DetailedSubcat> detailedSubcats = new ArrayList<DetailedSubcat>();

    public final List getDetailedSubcats() {
        return detailedSubcats;
    }

    public final List getMainSubcats() {
        return mainSubcats;
    }
}
