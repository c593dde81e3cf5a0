/*
 * Gson wrapper for a response whose single JSON key "addCnbMasterLead" holds the lead result; the
 * getter returns null when that key is absent.
 */
package com.lannovel.cars.testDrive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCnbMasterLead {

    @SerializedName("addCnbMasterLead")
    @Expose
    private AddCnbMasterLeadModel addCnbMasterLead;

    public AddCnbMasterLeadModel getAddCnbMasterLead() {
        return addCnbMasterLead;
    }

    public void setAddCnbMasterLead(AddCnbMasterLeadModel addCnbMasterLead) {
        this.addCnbMasterLead = addCnbMasterLead;
    }
}
