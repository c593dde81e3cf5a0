/*
 * Holds a group's attribute count and image count as boxed Integers. Either getter returns null
 * when its key is missing, so check for null before unboxing.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionAttributeCountVo {

    public final Integer getAttributeCount() {
        return this.attributeCount;
    }

    public final Integer getImageCount() {
        return this.imageCount;
    }

    @SerializedName("attributeCount")
    @Expose
    private Integer attributeCount;
    @SerializedName("imageCount")
    @Expose
    private Integer imageCount;

}
