package com.lannovel.homes.models;

import java.util.List;

/**
 * How many properties each recent search finds now, in the order the searches were sent.
 */
public class RecentSearchesCount {

    private int statusCode;
    private List<Integer> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Integer> getData() {
        return data;
    }
}
