/*
 * Gson-mapped wrapper that reads the object under the JSON key FilterValuesResponse and hands it
 * back through a final getter; it is null if that key is absent.
 */
package com.lannovel.cars.newcars.snb.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterResponse {

    @Expose
    @SerializedName("FilterValuesResponse")
    private FilterValuesResponse filterValuesResponse;

    public final FilterValuesResponse getFilterValuesResponse() {
        return filterValuesResponse;
    }
}
