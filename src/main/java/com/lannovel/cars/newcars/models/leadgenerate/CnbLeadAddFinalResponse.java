/*
 * Outer Gson wrapper for the reply to adding a lead. "CnbLeadsAddResponse" nests
 * "CnbLeadAddResponse", so a body reads {"CnbLeadsAddResponse":{"CnbLeadAddResponse":{...}}}.
 */
package com.lannovel.cars.newcars.models.leadgenerate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CnbLeadAddFinalResponse {

    /**
     * Null when the JSON omits this key, so readers should check it before chaining getters.
     */
    @SerializedName("CnbLeadsAddResponse")
    @Expose
    private CnbLeadsAddResponse CnbLeadsAddResponse;

    /**
     *
     * @return
     * The CnbLeadsAddResponse
     */
    public CnbLeadsAddResponse getCnbLeadsAddResponse() {
        return CnbLeadsAddResponse;
    }

    /**
     *
     * @param CnbLeadsAddResponse
     * The CnbLeadsAddResponse
     */
    public void setCnbLeadsAddResponse(CnbLeadsAddResponse CnbLeadsAddResponse) {
        this.CnbLeadsAddResponse = CnbLeadsAddResponse;
    }

}
