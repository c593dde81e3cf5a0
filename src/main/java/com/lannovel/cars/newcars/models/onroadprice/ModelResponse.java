/*
 * Outer Gson wrapper for the model reply. "FilterValuesResponse" holds "FilterValues", so a body
 * reads {"FilterValuesResponse":{"FilterValues":{...}}}.
 */
package com.lannovel.cars.newcars.models.onroadprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelResponse {

    /**
     * Null when the key is absent, because the field has no initial value.
     */
    @SerializedName("FilterValuesResponse")
    @Expose
    private FilterValuesResponse FilterValuesResponse;

    /**
     * @return The FilterValuesResponse
     */
    public FilterValuesResponse getFilterValuesResponse() {
        return FilterValuesResponse;
    }

    /**
     * @param FilterValuesResponse The FilterValuesResponse
     */
    public void setFilterValuesResponse(FilterValuesResponse FilterValuesResponse) {
        this.FilterValuesResponse = FilterValuesResponse;
    }


}
