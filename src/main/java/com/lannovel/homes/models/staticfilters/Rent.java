package com.lannovel.homes.models.staticfilters;

import java.util.List;

/**
 * The home page's quick filters for the "Rent" tab.
 */
public class Rent {

    private List<Attribute> attributes;

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
