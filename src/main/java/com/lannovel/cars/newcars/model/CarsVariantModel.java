package com.lannovel.cars.newcars.model;

/**
 * Plain holder of variant display strings with no parsing or parceling.
 */
public class CarsVariantModel {
    public String variantPrice;
    public String variantTitle;
    public String variantTransmission;
    public String variantEngine;
    public String variantMileage;
}
