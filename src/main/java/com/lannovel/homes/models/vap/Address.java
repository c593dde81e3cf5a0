package com.lannovel.homes.models.vap;

/**
 * City and locality of a property or project, with their ids.
 */
public class Address {

    private String city;
    private String cityId;
    private String locality;
    private String localityId;

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLocality() {
        return locality;
    }

    public String getLocalityId() {
        return localityId;
    }
}
