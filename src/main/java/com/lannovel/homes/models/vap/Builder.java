package com.lannovel.homes.models.vap;

/**
 * The builder's name.
 */
public class Builder {

    private String name;

    public String getName() {
        return name;
    }
}
