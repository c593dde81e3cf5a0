/*
 * Nested holders for a nearby-localities reply. The outer object wraps an application response,
 * which wraps an application holding a list of Locality. Each Locality has a city id, locality
 * name, city name, geo location string and distance.
 */
package com.lannovel.old.models;

import java.util.List;

public class NearbyLocalitiesResponse
{
    public NearbyLocalitiesApplicationResponse NearbyLocalitiesApplicationResponse;

    public static class NearbyLocalitiesApplicationResponse
    {
        public NearbyLocalitiesApplication NearbyLocalitiesApplication;
    }

    public static class NearbyLocalitiesApplication
    {
        public List<Locality> localities;
    }

    public static class Locality
    {
        public String cityId;

        public String locality;

        public String cityName;

        public String geoLocation;

        public double distance;

    }

}
