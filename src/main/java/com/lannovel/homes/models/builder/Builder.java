package com.lannovel.homes.models.builder;

/**
 * The builder's name and profile image.
 */
public class Builder {

    private String name;
    private String profileUrl;

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}
