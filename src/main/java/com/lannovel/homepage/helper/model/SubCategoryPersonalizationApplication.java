/*
 * Middle link that maps the subCatpersonalizedTiles JSON key to the tiles model; the getter
 * returns null when the key was absent.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.SerializedName;

public class SubCategoryPersonalizationApplication {

    @SerializedName("subCatpersonalizedTiles")
    private SubCatpersonalizedTiles subCatpersonalizedTiles;

    public SubCatpersonalizedTiles getSubCatpersonalizedTiles() {
        return subCatpersonalizedTiles;
    }

    public void setSubCatpersonalizedTiles(SubCatpersonalizedTiles subCatpersonalizedTiles) {
        this.subCatpersonalizedTiles = subCatpersonalizedTiles;
    }
}
