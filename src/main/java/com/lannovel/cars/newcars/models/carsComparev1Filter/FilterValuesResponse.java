/*
 * Middle layer of the compare filter JSON: Gson fills it from the FilterValuesResponse object
 * inside CompareFilterResponse and reads its filterAttributeApplication child.
 */
package com.lannovel.cars.newcars.models.carsComparev1Filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterValuesResponse {

    /**
     * Null when the JSON lacks this key, so callers must check before use.
     */
    @SerializedName("filterAttributeApplication")
    @Expose
    private FilterAttributeApplication filterAttributeApplication;

    public FilterAttributeApplication getFilterAttributeApplication() {
        return filterAttributeApplication;
    }

    public void setFilterAttributeApplication(FilterAttributeApplication filterAttributeApplication) {
        this.filterAttributeApplication = filterAttributeApplication;
    }

}
