/*
 * Holds location ids, names and map coordinates as public mutable strings; cityId starts at -1 and
 * every other field at null.
 */
package com.lannovel.homes.models;

public class LocationDetail {
    public String address;
    public long cityId = -1;
    public String localityId;
    public String mapLatitude;
    public String mapLongitude;
    public String societyId;
    public String localityName;
    public String cityName;
    public String builderName;
    public String societyName;
}
