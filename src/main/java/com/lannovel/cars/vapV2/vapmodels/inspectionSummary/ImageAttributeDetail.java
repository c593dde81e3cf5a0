/*
 * Image counterpart of AttributeDetail. It uses the same id and name keys, but its
 * selectedAttributeValue is parsed as SelectedAttributeValue_, which carries image URLs instead of
 * a colour code.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageAttributeDetail {

    public final String getAttributeName() {
        return this.attributeName;
    }

    public final SelectedAttributeValue_ getSelectedAttributeValue() {
        return this.selectedAttributeValue;
    }

    @SerializedName("attributeId")
    @Expose
    private Integer attributeId;
    @SerializedName("attributeName")
    @Expose
    private String attributeName;
    @SerializedName("selectedAttributeValue")
    @Expose
    private SelectedAttributeValue_ selectedAttributeValue;

}
