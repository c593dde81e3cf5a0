/*
 * Top-level Gson wrapper for a car gallery reply. The "CarImageResponse" key leads to the image
 * lists and metadata, so callers chain getCarImageResponse() and then getCarImages().
 */
package com.lannovel.cars.newcars.models.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarGalleryImageResponse {

    /**
     * Null if the key is missing from the reply.
     */
    @SerializedName("CarImageResponse")
    @Expose
    private CarImageResponse CarImageResponse;

    /**
     * @return The CarImageResponse
     */
    public CarImageResponse getCarImageResponse() {
        return CarImageResponse;
    }

    /**
     * @param CarImageResponse The CarImageResponse
     */
    public void setCarImageResponse(CarImageResponse CarImageResponse) {
        this.CarImageResponse = CarImageResponse;
    }

}
