package com.lannovel.homes.models;

/**
 * The answer of the nearby-facilities call: only its status is read.
 */
public class RENearByFacilitiesModel {

    private int statusCode;

    @Override
    public String toString() {
        return "RENearByFacilitiesModel [statusCode = " + statusCode + "]";
    }
}
