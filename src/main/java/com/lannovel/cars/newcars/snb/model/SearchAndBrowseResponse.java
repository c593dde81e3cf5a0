/*
 * Middle layer of the parsed payload, pairing the search results with their metadata.
 */
package com.lannovel.cars.newcars.snb.model;

public class SearchAndBrowseResponse {
    public SearchResponse SearchResponse;
    public MetaData MetaData;
}
