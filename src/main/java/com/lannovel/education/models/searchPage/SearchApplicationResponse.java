/*
 * Wraps the two top-level parts of a search reply, MetaData and SearchApplication, and Gson fills
 * both from JSON.
 */
package com.lannovel.education.models.searchPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchApplicationResponse {

    /**
     * The JSON keys are capitalised, MetaData and SearchApplication, so these annotations are
     * needed to map them onto the lower-camel fields.
     */
    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;
    @SerializedName("SearchApplication")
    @Expose
    private SearchApplication searchApplication;

    public MetaData getMetaData() {
        return metaData;
    }

    public SearchApplication getSearchApplication() {
        return searchApplication;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setSearchApplication(SearchApplication searchApplication) {
        this.searchApplication = searchApplication;
    }
}
