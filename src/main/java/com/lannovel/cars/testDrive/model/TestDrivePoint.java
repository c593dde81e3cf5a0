package com.lannovel.cars.testDrive.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place where the vehicle can be test driven.
 */
public class TestDrivePoint {

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;
}
