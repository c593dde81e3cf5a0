/*
 * Gson root wrapper binding the "AttributeValuesResponse" key, which in turn holds the
 * "AttributeValues" array.
 */
package com.lannovel.cars.newcars.models.popularads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCarsAttributeValueResponse {
/**
 * Public with no initializer, so it is null when the key is absent.
 */
@SerializedName("AttributeValuesResponse")
    @Expose
    public AttributeValuesResponse AttributeValuesResponse;

    public AttributeValuesResponse getAttributeValuesResponse() {
        return AttributeValuesResponse;
    }

    public void setAttributeValuesResponse(AttributeValuesResponse AttributeValuesResponse) {
        this.AttributeValuesResponse = AttributeValuesResponse;
    }
}
