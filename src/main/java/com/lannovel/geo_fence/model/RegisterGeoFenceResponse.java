/*
 * Gson wrapper whose only field is the GeofencesResponse found under the "geofencesResponse" key;
 * it stays null when that key is absent.
 */
package com.lannovel.geo_fence.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterGeoFenceResponse {

    @SerializedName("geofencesResponse")
    @Expose
    private GeofencesResponse geofencesResponse;


    public GeofencesResponse getGeofencesResponse() {
        return geofencesResponse;
    }

    public void setGeofencesResponse(GeofencesResponse geofencesResponse) {
        this.geofencesResponse = geofencesResponse;
    }

}
