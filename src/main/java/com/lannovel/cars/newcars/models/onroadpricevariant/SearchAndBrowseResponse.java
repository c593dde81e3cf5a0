/*
 * Gson model holding the "SearchResponse" JSON array as a list of SearchResponse entries.
 */
package com.lannovel.cars.newcars.models.onroadpricevariant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lannovel.cars.newcars.snb.model.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchAndBrowseResponse {

    /**
     * Starts as an empty list, so a missing key yields an empty list rather than null; the getter
     * returns this live list, not a copy.
     */
    @SerializedName("SearchResponse")
    @Expose
    private List<SearchResponse> SearchResponse = new ArrayList<SearchResponse>();

    public List<SearchResponse> getSearchResponse() {
        return SearchResponse;
    }

    public void setSearchResponse(List<SearchResponse> SearchResponse) {
        this.SearchResponse = SearchResponse;
    }

}
