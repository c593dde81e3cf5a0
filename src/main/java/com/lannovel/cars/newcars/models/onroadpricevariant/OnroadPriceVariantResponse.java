/*
 * Gson root wrapper binding the "SearchAndBrowseResponse" key to a SearchAndBrowseResponse, whose
 * getter yields the nested list of SearchResponse entries.
 */
package com.lannovel.cars.newcars.models.onroadpricevariant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnroadPriceVariantResponse {

    /**
     * Null when the key is absent, so callers must check it before reading the list.
     */
    @SerializedName("SearchAndBrowseResponse")
    @Expose
    private SearchAndBrowseResponse SearchAndBrowseResponse;

    public SearchAndBrowseResponse getSearchAndBrowseResponse() {
        return SearchAndBrowseResponse;
    }

    public void setSearchAndBrowseResponse(SearchAndBrowseResponse SearchAndBrowseResponse) {
        this.SearchAndBrowseResponse = SearchAndBrowseResponse;
    }

}
