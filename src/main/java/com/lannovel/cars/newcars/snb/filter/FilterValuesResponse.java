/*
 * Gson-mapped middle layer holding the object under the JSON key FilterValues, returned unchanged
 * by its final getter.
 */
package com.lannovel.cars.newcars.snb.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterValuesResponse {

    @Expose
    @SerializedName("FilterValues")
    private FilterValues filterValues;

    public final FilterValues getFilterValues() {
        return filterValues;
    }
}
