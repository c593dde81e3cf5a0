package com.lannovel.homes.models.vap;

/**
 * One label/value row of the property details card.
 */
public class DyanamicPropertyInfo {

    private String dynamicPropertyName;
    private String dynamicPropertyValue;

    public String getDynamicPropertyName() {
        return dynamicPropertyName;
    }

    public void setDynamicPropertyName(String dynamicPropertyName) {
        this.dynamicPropertyName = dynamicPropertyName;
    }

    public String getDynamicPropertyValue() {
        return dynamicPropertyValue;
    }

    public void setDynamicPropertyValue(String dynamicPropertyValue) {
        this.dynamicPropertyValue = dynamicPropertyValue;
    }
}
