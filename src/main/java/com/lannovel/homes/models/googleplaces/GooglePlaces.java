package com.lannovel.homes.models.googleplaces;

import java.util.List;

/**
 * A Places nearby search response: the places found and the search status ("OK", "ZERO_RESULTS" ...).
 */
public class GooglePlaces {

    private String status;
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }
}
