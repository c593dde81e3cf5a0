package com.lannovel.ui.snbv2.horizontal.searchresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.ui.snbv2.horizontal.model.Catid;
import com.lannovel.ui.snbv2.horizontal.model.SearchApplication;

/**
 * Wrapper for the JSON key "SearchApplication". getSearchApplication returns null when that key is
 * absent. Beside it the response carries the category the search resolved to ("MetaData"), the
 * query as the server read it ("SearchQuery") and how the result was found ("SearchMetadata").
 */
public class SearchApplicationResponse {
    @SerializedName("SearchApplication")
    @Expose
    private SearchApplication searchApplication;

    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    @SerializedName("SearchQuery")
    @Expose
    private SearchQuery searchQuery;

    @SerializedName("SearchMetadata")
    @Expose
    private SearchMetadata searchMetadata;

    public final SearchApplication getSearchApplication() {
        return searchApplication;
    }

    public final MetaData getMetaData() {
        return metaData;
    }

    public final SearchQuery getSearchQuery() {
        return searchQuery;
    }

    public final SearchMetadata getSearchMetadata() {
        return searchMetadata;
    }

    /** The category and city the search resolved to. */
    public static class MetaData {
        @SerializedName("catid")
        @Expose
        private Catid catid;

        public final Catid getCatid() {
            return catid;
        }
    }

    /** The query as the server read it, with its category and city. */
    public static class SearchQuery {
        @SerializedName("catid")
        @Expose
        private Catid catid;

        public final Catid getCatid() {
            return catid;
        }
    }

    /** How the result was found, e.g. "subCategoryDetection". */
    public static class SearchMetadata {
        @SerializedName("searchResultType")
        @Expose
        private String searchResultType;

        public final String getSearchResultType() {
            return searchResultType;
        }
    }
}
