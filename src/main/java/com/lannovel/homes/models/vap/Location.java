package com.lannovel.homes.models.vap;

/**
 * Where the property is: its address and geo as {latitude, longitude}.
 */
public class Location {

    private Address address;
    private String[] geo;

    public Address getAddress() {
        return address;
    }

    public String[] getGeo() {
        return geo;
    }
}
