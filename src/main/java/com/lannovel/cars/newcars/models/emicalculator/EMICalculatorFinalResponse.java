/*
 * Outermost Gson wrapper for the EMI calculation reply. The JSON key "EMICalulationResponse" maps
 * to the nested object, which in turn holds "EMIResponse", so a body reads
 * {"EMICalulationResponse":{"EMIResponse":{...}}}.
 */
package com.lannovel.cars.newcars.models.emicalculator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EMICalculatorFinalResponse {
    /**
     * Stays null when the reply omits this key, because the field has no initial value.
     */
    @SerializedName("EMICalulationResponse")
    @Expose
    private EMICalulationResponse EMICalulationResponse;

    /**
     *
     * @return
     * The EMICalulationResponse
     */
    public EMICalulationResponse getEMICalulationResponse() {
        return EMICalulationResponse;
    }

    /**
     *
     * @param EMICalulationResponse
     * The EMICalulationResponse
     */
    public void setEMICalulationResponse(EMICalulationResponse EMICalulationResponse) {
        this.EMICalulationResponse = EMICalulationResponse;
    }
}
