package com.lannovel.cars.newcars.snb.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The option lists of the new-cars filters, by the response keys asked for.
 */
public class FilterValues {

    @Expose
    @SerializedName("car_make")
    private List<String> carMake;

    @Expose
    @SerializedName("car_model")
    private List<String> carModel;

    @Expose
    @SerializedName("body_style")
    private List<String> bodyStyle;

    @Expose
    @SerializedName("primary_fuel_type")
    private List<String> primaryFuelType;

    @Expose
    @SerializedName("transmission")
    private List<String> transmission;

    public List<String> getCarMake() {
        return carMake;
    }

    public List<String> getCarModel() {
        return carModel;
    }

    public List<String> getBodyStyle() {
        return bodyStyle;
    }

    public List<String> getPrimaryFuelType() {
        return primaryFuelType;
    }

    public List<String> getTransmission() {
        return transmission;
    }
}
