/*
 * Wraps the list of AutoSuggest entries found under the JSON key AutoSuggest.
 */
package com.lannovel.cars.homepage.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestResponse {

    @SerializedName("AutoSuggest")
    @Expose
    private List<AutoSuggest> AutoSuggest = new ArrayList<>();

    public List<AutoSuggest> getAutoSuggest() {
        return AutoSuggest;
    }

    public void setAutoSuggest(List<AutoSuggest> AutoSuggest) {
        this.AutoSuggest = AutoSuggest;
    }

}
