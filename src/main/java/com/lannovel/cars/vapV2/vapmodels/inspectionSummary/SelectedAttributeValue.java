/*
 * The chosen value of an attribute: an id, the value text and a colour code string, each read by
 * key. Callers get the text and colour through getters.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedAttributeValue {

    public final String getAttributeValue() {
        return this.attributeValue;
    }

    public final String getColorCode() {
        return this.colorCode;
    }

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("attributeValue")
    @Expose
    private String attributeValue;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;

}
