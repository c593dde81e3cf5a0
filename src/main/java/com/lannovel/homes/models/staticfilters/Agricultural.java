package com.lannovel.homes.models.staticfilters;

import java.util.List;

/**
 * The home page's quick filters for the "Agricultural" tab.
 */
public class Agricultural {

    private List<Attribute> attributes;

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
