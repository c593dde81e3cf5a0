package com.lannovel.shortlist.cars;

/**
 * One row of the ad comparison: the attribute ("attribute_Price", ...) and its value.
 */
public class AdCompareModel {
    public String attributeType;
    public String attributeValue;
}
