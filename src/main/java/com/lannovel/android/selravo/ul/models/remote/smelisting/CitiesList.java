package com.lannovel.android.selravo.ul.models.remote.smelisting;

/**
 * A city a provider serves.
 */
public class CitiesList {

    private long cityId;
    private String cityName;

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

}
