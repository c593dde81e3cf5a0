package com.lannovel.homes.models.staticfilters;

import java.util.List;

/**
 * The home page's quick filters for the "Commercial" tab.
 */
public class Commercial {

    private List<Attribute> attributes;

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
