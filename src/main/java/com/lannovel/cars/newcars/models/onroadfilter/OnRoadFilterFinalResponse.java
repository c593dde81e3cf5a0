/*
 * Outer Gson wrapper for the on-road filter reply. The "OnRoadFilterResponse" key holds a second
 * wrapper, whose "OnRoadFilter" key holds the filter data.
 */
package com.lannovel.cars.newcars.models.onroadfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnRoadFilterFinalResponse {

    /**
     * Stays null if the key is missing from the reply.
     */
    @SerializedName("OnRoadFilterResponse")
    @Expose
    private OnRoadFilterResponse OnRoadFilterResponse;

    /**
     * @return The OnRoadFilterResponse
     */
    public OnRoadFilterResponse getOnRoadFilterResponse() {
        return OnRoadFilterResponse;
    }

    /**
     * @param OnRoadFilterResponse The OnRoadFilterResponse
     */
    public void setOnRoadFilterResponse(OnRoadFilterResponse OnRoadFilterResponse) {
        this.OnRoadFilterResponse = OnRoadFilterResponse;
    }

}
