/*
 * Paging window (from, size), total count and ad list for one page of search results.
 */
package com.lannovel.cars.newcars.snb.model;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {
    public int count;
    public int from;
    public int size;
    public List<NewCarsAd> carSearchData;

    public SearchResponse() {
        // Initialised empty so a newly constructed instance never holds a null ad list.
        carSearchData = new ArrayList<NewCarsAd>();
    }
}
