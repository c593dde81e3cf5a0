/*
 * Gson model for the JSON member "SearchApplication". It exposes the wrapped object only through a
 * getter, and the field stays null when the member is absent.
 */
package com.lannovel.ui.snbv3.horizontal.searchresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.ui.snbv3.horizontal.model.SearchApplication;

public class SearchApplicationResponse {
    @SerializedName("SearchApplication")
    @Expose
    private SearchApplication searchApplication;

    public final SearchApplication getSearchApplication() {
        return this.searchApplication;
    }
}
