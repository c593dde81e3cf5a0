/*
 * Holds a location id, name and city id, or an error code and error text.
 */
package com.lannovel.selravo.instaconnect.models;

public class GeoLocation {
    public String success;
    public String version;
    public LocationData data;
    public String errorCode;
    public String error;

    public class LocationData {
        public long locationId;
        public String locationName;
        public long babelCityId;
    }
}
