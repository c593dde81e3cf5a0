/*
 * Holds the request id string from the response's "MetaData" object.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("requestId")
    @Expose
    private String requestId;

}
