package com.lannovel.selravo.model;

/**
 * A services category offered for browsing ads: its global category id and name.
 */
public class OtherServicesModel {

    private long globalId;
    private String name;

    public long getGlobalId() {
        return globalId;
    }

    public String getName() {
        return name;
    }
}
