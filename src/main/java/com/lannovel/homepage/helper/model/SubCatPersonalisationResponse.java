/*
 * Outermost layer of a chain of Gson models: this response holds
 * SubCategoryPersonalizationApplicationResponse, which holds
 * SubCategoryPersonalizationApplication, which holds SubCatpersonalizedTiles with a title and a
 * list of subcategory details.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.SerializedName;

public class SubCatPersonalisationResponse {

    @SerializedName("SubCategoryPersonalizationApplicationResponse")
    private SubCategoryPersonalizationApplicationResponse subCategoryPersonalizationApplicationResponse;

    public SubCategoryPersonalizationApplicationResponse getSubCategoryPersonalizationApplicationResponse() {
        return subCategoryPersonalizationApplicationResponse;
    }

    public void setSubCategoryPersonalizationApplicationResponse(SubCategoryPersonalizationApplicationResponse subCategoryPersonalizationApplicationResponse) {
        this.subCategoryPersonalizationApplicationResponse = subCategoryPersonalizationApplicationResponse;
    }

}
