/*
 * Root of the inspection summary response. The summary is read from the JSON key "getSummary", and
 * the request metadata from "MetaData".
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionSummaryModel {

    public final GetSummary getSummary() {
        return this.summary;
    }

    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    @SerializedName("getSummary")
    @Expose
    private GetSummary summary;

}
