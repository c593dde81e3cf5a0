/*
 * Gson root wrapper binding the "SimilarCarsRequestResponse" key to the object that holds the list
 * of SimilarCarResponse entries.
 */
package com.lannovel.cars.newcars.models.similarcars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimilarCarsObject {
    /**
     * No initializer, so it is null when the key is absent from the JSON.
     */
    @SerializedName("SimilarCarsRequestResponse")
    @Expose
    private SimilarCarsRequestResponse SimilarCarsRequestResponse;

    public SimilarCarsRequestResponse getSimilarCarsRequestResponse() {
        return SimilarCarsRequestResponse;
    }

    public void setSimilarCarsRequestResponse(SimilarCarsRequestResponse SimilarCarsRequestResponse) {
        this.SimilarCarsRequestResponse = SimilarCarsRequestResponse;
    }

}
