package com.lannovel.homes.models.vap;

/**
 * One room count of a property, e.g. key "bedroom" with count "2".
 */
public class Configuration {

    private String key;
    private String count;

    public String getKey() {
        return key;
    }

    public String getCount() {
        return count;
    }
}
