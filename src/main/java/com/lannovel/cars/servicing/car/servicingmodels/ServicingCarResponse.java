package com.lannovel.cars.servicing.car.servicingmodels;

import com.google.gson.annotations.SerializedName;

/**
 * One vehicle that can be serviced: its id, brand and model, and the fuel type (cars) or the
 * sub-model (bikes) that tells its variants apart.
 */
public class ServicingCarResponse {

    @SerializedName("id")
    private long id;
    @SerializedName("brand")
    private String brand;
    @SerializedName("model")
    private String model;
    @SerializedName("fuelType")
    private String fuelType;
    @SerializedName("subModel")
    private String subModel;

    public long getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getSubModel() {
        return subModel;
    }
}
