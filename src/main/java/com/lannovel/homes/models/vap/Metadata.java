package com.lannovel.homes.models.vap;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of a property: price, area, rooms (configuration), furnishing, facing views,
 * amenities and who posted it (userType).
 */
public class Metadata {

    private String price;
    private String area;
    private String userType;
    private String floorNo;
    private String unitNo;
    private String availableFrom;
    private String buildingName;
    private String lookingFor;
    private String accommodationFor;
    private String whatsappLeadPackEnabled;
    private List<Configuration> configuration = new ArrayList<>();
    private List<String> amenities = new ArrayList<>();
    private String[] furnishItems = new String[0];
    private String[] views = new String[0];

    public String getPrice() {
        return price;
    }

    public String getArea() {
        return area;
    }

    public String getUserType() {
        return userType;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public String getAccommodationFor() {
        return accommodationFor;
    }

    public String getWhatsappLeadPackEnabled() {
        return whatsappLeadPackEnabled;
    }

    public List<Configuration> getConfiguration() {
        return configuration;
    }

    public List<String> getAmenities() {
        return amenities;
    }

    public String[] getFurnishItems() {
        return furnishItems;
    }

    public String[] getViews() {
        return views;
    }
}
