/*
 * Gson model holding the "AttributeValues" JSON array as a list of AttributeValue entries.
 */
package com.lannovel.cars.newcars.models.popularads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AttributeValuesResponse {

/**
 * Public and initially empty, so a missing key yields an empty list; setting it to null makes the
 * getter return null.
 */
@SerializedName("AttributeValues")
@Expose
public List<AttributeValue> AttributeValues = new ArrayList<AttributeValue>();

public List<AttributeValue> getAttributeValues() {
return AttributeValues;
}

public void setAttributeValues(List<AttributeValue> attributeValues) {
this.AttributeValues = attributeValues;
}

}
