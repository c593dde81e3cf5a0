package com.lannovel.cars.newcars.models.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "MetaData" block of a reply: the id of the request that produced it.
 */
public class MetaData {

    @SerializedName("requestId")
    @Expose
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
