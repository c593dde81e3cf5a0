package com.lannovel.cars.vapV2.models.urgencyDriver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The icon of an urgency driver: its address for Android.
 */
public class Icon implements Serializable {

    @SerializedName("android")
    @Expose
    private String android;

    public String getAndroid() {
        return android;
    }
}
