package com.lannovel.homes.models.vap;

/**
 * The property's type (e.g. "Apartment") and what it is offered for ("sale", "rent", "pg" ...).
 */
public class Category {

    private String type;
    private String propertyFor;

    public String getType() {
        return type;
    }

    public String getPropertyFor() {
        return propertyFor;
    }
}
