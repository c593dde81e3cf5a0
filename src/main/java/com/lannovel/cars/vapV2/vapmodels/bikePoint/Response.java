/*
 * The outer Gson wrapper: its single "response" key holds a Response_, which is null when the key
 * is absent.
 */
package com.lannovel.cars.vapV2.vapmodels.bikePoint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("response")
    @Expose
    private Response_ response;

    public final Response_ getResponse() {
        return response;
    }


}
