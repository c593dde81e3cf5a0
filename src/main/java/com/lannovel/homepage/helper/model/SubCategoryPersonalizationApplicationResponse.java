/*
 * Second link of the personalization chain, mapping the SubCategoryPersonalizationApplication key
 * to its model; reaching the tiles means calling getSubCategoryPersonalizationApplication and then
 * getSubCatpersonalizedTiles, checking each result for null.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.SerializedName;

public class SubCategoryPersonalizationApplicationResponse {

    @SerializedName("SubCategoryPersonalizationApplication")
    private SubCategoryPersonalizationApplication subCategoryPersonalizationApplication;

    public SubCategoryPersonalizationApplication getSubCategoryPersonalizationApplication() {
        return subCategoryPersonalizationApplication;
    }

    public void setSubCategoryPersonalizationApplication(SubCategoryPersonalizationApplication subCategoryPersonalizationApplication) {
        this.subCategoryPersonalizationApplication = subCategoryPersonalizationApplication;
    }
}
