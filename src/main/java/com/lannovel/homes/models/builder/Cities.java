package com.lannovel.homes.models.builder;

/**
 * A city the builder has projects in.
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
