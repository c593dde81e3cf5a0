/*
 * Tiles section of the personalization response: a title and a list of SubCatDetails, read from
 * the tilesTitle and subCatDetails keys.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCatpersonalizedTiles {
    @SerializedName("tilesTitle")
    private String tilesTitle;
    /**
     * Starts as null rather than an empty list, so callers must check it before iterating.
     */
    @SerializedName("subCatDetails")
    private List<SubCatDetails> subCatDetails = null;

    public List<SubCatDetails> getSubCatDetails() {
        return subCatDetails;
    }

    public String getTilesTitle() {
        return tilesTitle;
    }

    public void setSubCatDetails(List<SubCatDetails> subCatDetails) {
        this.subCatDetails = subCatDetails;
    }

    public void setTilesTitle(String tilesTitle) {
        this.tilesTitle = tilesTitle;
    }
}
