package com.lannovel.homes.project.model;

/**
 * A unit type of a project: its bedrooms (e.g. "2"), type (e.g. "BHK") and area unit.
 */
public class Unit {

    private String bedRooms;
    private String type;
    private String areaUnit;

    public String getBedRooms() {
        return bedRooms;
    }

    public String getType() {
        return type;
    }

    public String getAreaUnit() {
        return areaUnit;
    }
}
