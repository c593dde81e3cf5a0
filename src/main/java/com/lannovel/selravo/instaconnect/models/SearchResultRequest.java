/*
 * Holds the ids for a search query (category, subcategory, service and consumer), with an optional
 * city and locality filter.
 */
package com.lannovel.selravo.instaconnect.models;

public class SearchResultRequest {

    public int catId;
    public int subCatId;
    public int serviceId;
    public long consumerId;
    public FilterClass filter;

    public class FilterClass {
        public int cityId;
        public int localityId;
    }

    public class AttributesClass {

    }
}
