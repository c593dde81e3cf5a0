/*
 * Inner layer of the lead-add reply. Gson fills its one field from "CnbLeadAddResponse", a key
 * that differs from the outer one only by the "s" in "Leads".
 */
package com.lannovel.cars.newcars.models.leadgenerate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CnbLeadsAddResponse {
    @SerializedName("CnbLeadAddResponse")
    @Expose
    private CnbLeadAddResponse CnbLeadAddResponse;

    /**
     * @return The CnbLeadAddResponse
     */
    public CnbLeadAddResponse getCnbLeadAddResponse() {
        return CnbLeadAddResponse;
    }

    /**
     * @param CnbLeadAddResponse The CnbLeadAddResponse
     */
    public void setCnbLeadAddResponse(CnbLeadAddResponse CnbLeadAddResponse) {
        this.CnbLeadAddResponse = CnbLeadAddResponse;
    }

}
