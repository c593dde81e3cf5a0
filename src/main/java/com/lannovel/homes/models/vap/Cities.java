package com.lannovel.homes.models.vap;

/**
 * A city the builder works in.
 */
public class Cities {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
