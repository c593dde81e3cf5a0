package com.lannovel.homes.models.localities;

import java.util.List;

/**
 * All localities of a city ("data": a list of localities).
 */
public class Localities {

    private Integer statusCode;
    private List<LocalityInfo> data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<LocalityInfo> getData() {
        return data;
    }
}
