/*
 * Middle layer of the EMI reply. Gson fills its single field from the "EMIResponse" key, and
 * callers reach it through the outer wrapper's getter before reading the loan figures.
 */
package com.lannovel.cars.newcars.models.emicalculator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EMICalulationResponse {

    @SerializedName("EMIResponse")
    @Expose
    private EMIResponse EMIResponse;

    /**
     *
     * @return
     * The EMIResponse
     */
    public EMIResponse getEMIResponse() {
        return EMIResponse;
    }

    /**
     *
     * @param EMIResponse
     * The EMIResponse
     */
    public void setEMIResponse(EMIResponse EMIResponse) {
        this.EMIResponse = EMIResponse;
    }

}
