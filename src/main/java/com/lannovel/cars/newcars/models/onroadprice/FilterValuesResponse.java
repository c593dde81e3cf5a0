/*
 * Inner layer of the model reply. Gson fills it from the "FilterValues" key, and callers reach it
 * through the wrapper that holds "FilterValuesResponse".
 */
package com.lannovel.cars.newcars.models.onroadprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterValuesResponse {

    @SerializedName("FilterValues")
    @Expose
    private FilterValues FilterValues;

    /**
     * @return The FilterValues
     */
    public FilterValues getFilterValues() {
        return FilterValues;
    }

    /**
     * @param FilterValues The FilterValues
     */
    public void setFilterValues(FilterValues FilterValues) {
        this.FilterValues = FilterValues;
    }


}
