package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-category picked for the user: id, name, image and its parent category.
 */
public class SubCatDetails {

    @SerializedName("subCatId")
    @Expose
    private String subCatId;

    @SerializedName("subCatName")
    @Expose
    private String subCatName;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("catId")
    @Expose
    private String catId;

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCatId() {
        return catId;
    }
}
