/*
 * Holds the inner autosuggest payload that Gson fills from the JSON array named
 * AutoSuggestResponse.
 */
package com.lannovel.cars.newcars.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *Class for autoSuggest response
 */
public class NewCarsAutosuggestRes {

    public List<NewCarsAutosuggestAttribute> getAutoSuggestResponse() {
        return AutoSuggestResponse;
    }

    public void setAutoSuggestResponse(List<NewCarsAutosuggestAttribute> autoSuggestResponse) {
        AutoSuggestResponse = autoSuggestResponse;
    }

    /**
     * Starts as an empty list, so a response without this key yields an empty list instead of
     * null.
     */
    @SerializedName("AutoSuggestResponse")
    @Expose
    private List<NewCarsAutosuggestAttribute> AutoSuggestResponse = new ArrayList<NewCarsAutosuggestAttribute>();


}
