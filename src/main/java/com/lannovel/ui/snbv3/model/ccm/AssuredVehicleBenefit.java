/*
 * Pairs a subcat number with the list of Benefit entries for it; Gson fills both, the accessors
 * only read or replace them, and benefits stays null when the key is absent, so check before
 * iterating.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssuredVehicleBenefit {

    @SerializedName("subcat")
    @Expose
    private Integer subcat;
    @SerializedName("benefits")
    @Expose
    private List<Benefit> benefits = null;

    public List<Benefit> getBenefits() {
        return benefits;
    }

    public Integer getSubcat() {
        return subcat;
    }

    public void setBenefits(List<Benefit> benefits) {
        this.benefits = benefits;
    }

    public void setSubcat(Integer subcat) {
        this.subcat = subcat;
    }

}
