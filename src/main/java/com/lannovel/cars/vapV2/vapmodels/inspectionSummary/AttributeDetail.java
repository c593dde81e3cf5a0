/*
 * One inspected attribute inside a GroupDetail: its id, its name, and the chosen value with a
 * colour code. Callers read the name and the SelectedAttributeValue through getters, and either
 * one is null if its key is absent.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttributeDetail {

    public final String getAttributeName() {
        return this.attributeName;
    }

    public final SelectedAttributeValue getSelectedAttributeValue() {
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
    private SelectedAttributeValue selectedAttributeValue;

}
