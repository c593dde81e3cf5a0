/*
 * Outermost auto-suggest model, filled from the JSON key AutoSuggestResponse, giving the chain
 * CNBAutoSuggestResponse, then AutoSuggestResponse, then a list of AutoSuggest, each holding
 * AttributeNames.
 */
package com.lannovel.cars.homepage.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CNBAutoSuggestResponse {

    @SerializedName("AutoSuggestResponse")
    @Expose
    private AutoSuggestResponse AutoSuggestResponse;

    public AutoSuggestResponse getAutoSuggestResponse() {
        return AutoSuggestResponse;
    }

    public void setAutoSuggestResponse(AutoSuggestResponse AutoSuggestResponse) {
        this.AutoSuggestResponse = AutoSuggestResponse;
    }

}
