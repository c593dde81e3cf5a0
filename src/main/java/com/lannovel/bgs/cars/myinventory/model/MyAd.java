package com.lannovel.bgs.cars.myinventory.model;

/**
 * One of the dealer's ads. attributes holds "key::value" pairs joined by "###" (for example
 * "Brand_name::Maruti###Price::450000"); inspected is "1" for an inspected car.
 */
public class MyAd {
    public String id;
    public String title;
    public String attributes;
    public String inspected;
    public String mobile;
    public Images images;
    public City city;
    public Subcategory subcategory;
    /** The leads the ad has had; filled from the lead count request, not from the ads answer. */
    public transient int leadsCount;

    /** The value of one attribute, "" when the ad does not have it. */
    public String getAttribute(String key) {
        if (attributes == null) {
            return "";
        }
        for (String pair : attributes.split("###")) {
            String[] parts = pair.split("::");
            if (parts.length > 1 && parts[0].equalsIgnoreCase(key)) {
                return parts[1];
            }
        }
        return "";
    }
}
