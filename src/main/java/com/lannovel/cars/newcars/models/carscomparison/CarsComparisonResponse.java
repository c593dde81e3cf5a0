/*
 * Top-level Gson model for the car comparison reply; it reads newCarComparisonResponse into this
 * package's wrapper, not the Parcelable one in carsPopularComparison.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarsComparisonResponse {

    public NewCarComparisonResponse getNewCarComparisonResponse() {
        return newCarComparisonResponse;
    }

    public void setNewCarComparisonResponse(NewCarComparisonResponse newCarComparisonResponse) {
        this.newCarComparisonResponse = newCarComparisonResponse;
    }

    @SerializedName("newCarComparisonResponse")
    @Expose
    private NewCarComparisonResponse newCarComparisonResponse;

}
