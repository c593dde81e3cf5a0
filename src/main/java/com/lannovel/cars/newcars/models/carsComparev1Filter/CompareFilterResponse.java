/*
 * Top-level Gson model for the compare filter reply: it reads the FilterValuesResponse object,
 * which holds the filterAttributeApplication node one level down, and the field stays null when
 * the key is absent.
 */
package com.lannovel.cars.newcars.models.carsComparev1Filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompareFilterResponse {

    @SerializedName("FilterValuesResponse")
    @Expose
    private FilterValuesResponse filterValuesResponse;

    public FilterValuesResponse getFilterValuesResponse() {
        return filterValuesResponse;
    }

    public void setFilterValuesResponse(FilterValuesResponse filterValuesResponse) {
        this.filterValuesResponse = filterValuesResponse;
    }

}
