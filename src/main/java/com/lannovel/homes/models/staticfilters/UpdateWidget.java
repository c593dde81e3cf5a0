package com.lannovel.homes.models.staticfilters;

/**
 * Hides or shows the filter field named by identifier.
 */
public class UpdateWidget {

    private String identifier;
    private Boolean hideWidget;

    public String getIdentifier() {
        return identifier;
    }

    public Boolean getHideWidget() {
        return hideWidget;
    }
}
