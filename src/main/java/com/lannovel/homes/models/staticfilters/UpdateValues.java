package com.lannovel.homes.models.staticfilters;

/**
 * Options that replace those of the filter field named by identifier: value and valueMap are JSON
 * arrays (as text) of server values and display texts.
 */
public class UpdateValues {

    private String identifier;
    private String value;
    private String valueMap;

    public String getIdentifier() {
        return identifier;
    }

    public String getValue() {
        return value;
    }

    public String getValueMap() {
        return valueMap;
    }
}
