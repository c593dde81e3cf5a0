/*
 * Outer Gson wrapper for the autosuggest reply: the JSON nests the key AutoSuggestResponse twice,
 * and this class reads the outer object into NewCarsAutosuggestRes, which holds the list.
 */
package com.lannovel.cars.newcars.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCarsAutosuggestResponse {

    public NewCarsAutosuggestRes getAutoSuggestResponse() {
        return AutoSuggestResponse;
    }

    public void setAutoSuggestResponse(NewCarsAutosuggestRes autoSuggestResponse) {
        AutoSuggestResponse = autoSuggestResponse;
    }

    @SerializedName("AutoSuggestResponse")
    @Expose
    private NewCarsAutosuggestRes AutoSuggestResponse;
}
