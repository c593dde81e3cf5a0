package com.lannovel.ui.snbv2.horizontal.searchresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.ui.snbv2.horizontal.model.SearchApplication;

/**
 * Wrapper for the JSON key "SearchApplication". getSearchApplication returns null when that key is
 * absent.
 */
public class SearchApplicationResponse {
    @SerializedName("SearchApplication")
    @Expose
    private SearchApplication searchApplication;

    public final SearchApplication getSearchApplication() {
        return searchApplication;
    }
}
