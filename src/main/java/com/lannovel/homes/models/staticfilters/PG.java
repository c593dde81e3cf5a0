package com.lannovel.homes.models.staticfilters;

import java.util.List;

/**
 * The home page's quick filters for the "PG" tab.
 */
public class PG {

    private List<Attribute> attributes;

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
