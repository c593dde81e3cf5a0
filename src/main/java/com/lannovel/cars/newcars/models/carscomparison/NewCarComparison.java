/*
 * Gson model for one comparison result: the attributeMap and comparisonInfo JSON objects are each
 * read into a LinkedHashMap of raw values that keeps the JSON key order.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class NewCarComparison {

    public LinkedHashMap<String, Object> getAttributeMap() {
        return attributeMap;
    }

    public void setAttributeMap(LinkedHashMap<String, Object> attributeMap) {
        this.attributeMap = attributeMap;
    }

    /**
     * Values are untyped, so numbers arrive as Double and callers must cast.
     */
    @SerializedName("attributeMap")
    @Expose
    private LinkedHashMap<String, Object> attributeMap;

    public LinkedHashMap<String, Object> getComparisonInfo() {
        return comparisonInfo;
    }

    public void setComparisonInfo(LinkedHashMap<String, Object> comparisonInfo) {
        this.comparisonInfo = comparisonInfo;
    }

    @SerializedName("comparisonInfo")
    @Expose
    private LinkedHashMap<String, Object> comparisonInfo;

}
