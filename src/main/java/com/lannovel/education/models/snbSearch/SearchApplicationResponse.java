/*
 * Gson wrapper that pairs the search result body (the "SearchApplication" key) with its "MetaData"
 * block. SnBSearchResponse reaches the results through getSearchApplication, so a payload without
 * that key leaves it null and every accessor there that walks through it fails.
 */
package com.lannovel.education.models.snbSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.models.searchPage.MetaData;

public class SearchApplicationResponse {


    @SerializedName("SearchApplication")
    @Expose
    private SearchApplication searchApplication;

    /**
     * Separate from the MetaData field that SnBSearchResponse holds one level up; each is filled
     * from its own level of the JSON.
     */
    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    /**
     *
     * @return
     * The metaData
     */
    public MetaData getMetaData() {
        return metaData;
    }

    /**
     *
     * @return
     * The searchApplication
     */
    public SearchApplication getSearchApplication() {
        return searchApplication;
    }

    /**
     * @param metaData
     * The MetaData
     */
    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    /**
     *
     * @param searchApplication
     * The SearchApplication
     */
    public void setSearchApplication(SearchApplication searchApplication) {
        this.searchApplication = searchApplication;
    }

    }
