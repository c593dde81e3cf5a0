/*
 * Image variant of a selected value: the value text plus a normal and a large image URL.
 * ImageAttributeDetail uses it in place of SelectedAttributeValue.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedAttributeValue_ {

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @SerializedName("attributeValue")
    @Expose
    private String attributeValue;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("largeImageUrl")
    @Expose
    private String largeImageUrl;

}
