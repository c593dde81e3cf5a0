package com.lannovel.homes.models.toplocalities;

import java.util.List;

/**
 * The top localities of a city ("data": a list of localities).
 */
public class TopLocalities {

    private int statusCode;
    private List<Locality> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Locality> getData() {
        return data;
    }
}
