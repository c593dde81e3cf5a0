package com.lannovel.homes.models.builder;

/**
 * The builder's head office locality.
 */
public class Address {

    private String city;
    private String locality;
    private String localityId;

    public String getCity() {
        return city;
    }

    public String getLocality() {
        return locality;
    }

    public String getLocalityId() {
        return localityId;
    }
}
