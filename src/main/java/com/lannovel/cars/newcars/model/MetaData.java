package com.lannovel.cars.newcars.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "MetaData" block of the variant page answer: the id of the request that produced it.
 */
public class MetaData {

    @SerializedName("requestId")
    @Expose
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
