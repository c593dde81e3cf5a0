package com.lannovel.homes.models;

public class RecentSearch {

    private String cityId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    private String cityName;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String propertyFor;

    public void setPropertyFor(String propertyFor) {
        this.propertyFor = propertyFor;
    }

    private String propertyType;

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    private String locality;

    public void setLocality(String locality) {
        this.locality = locality;
    }

    private String localityId;

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    private String unitType;

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    private String bhks;

    public void setBhks(String bhks) {
        this.bhks = bhks;
    }

    public String getCityId() {
        return cityId;
    }

    public String getPropertyFor() {
        return propertyFor;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getLocalityId() {
        return localityId;
    }

    public String getBhks() {
        return bhks;
    }

    public String getLocality() {
        return locality;
    }
}
