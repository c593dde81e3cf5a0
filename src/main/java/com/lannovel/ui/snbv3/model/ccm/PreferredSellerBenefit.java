/*
 * Groups a list of Benefit entries under one subcat integer, both read from JSON by Gson.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferredSellerBenefit {

    /**
     * The list is null when the key is absent but empty when the JSON has []. Callers that treat
     * both cases as no benefits must check for each one.
     */
    @SerializedName("benefits")
    @Expose
    private List<Benefit> benefits = null;
    @SerializedName("subcat")
    @Expose
    private Integer subcat;

    /**
     *
     * @return
     * The benefits
     */
    public List<Benefit> getBenefits() {
        return benefits;
    }

    /**
     *
     * @return
     * The subcat
     */
    public Integer getSubcat() {
        return subcat;
    }

    /**
     *
     * @param benefits
     * The benefits
     */
    public void setBenefits(List<Benefit> benefits) {
        this.benefits = benefits;
    }

    /**
     *
     * @param subcat
     * The subcat
     */
    public void setSubcat(Integer subcat) {
        this.subcat = subcat;
    }

}
