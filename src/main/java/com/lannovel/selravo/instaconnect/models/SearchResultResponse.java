/*
 * Search response envelope: success and version as strings, with the results held in data.
 */
package com.lannovel.selravo.instaconnect.models;

public class SearchResultResponse {

    public String success;
    public String version;
    public SearchResultModel data;
}
