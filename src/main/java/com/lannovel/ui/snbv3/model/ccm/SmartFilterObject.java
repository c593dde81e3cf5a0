/*
 * Ties a list of Identifier display/identifier pairs to one sub-category id, both read from JSON
 * by Gson.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartFilterObject{


    @SerializedName("identifiers")
    @Expose
    private List<Identifier> identifiers = null;
    /**
     * subCategoryId is a String here, while PreferredSellerBenefit and PreferredSellerVehicleOffer
     * hold their subcat as an Integer. Comparing values across these types needs a conversion.
     */
    @SerializedName("subCategoryId")
    @Expose
    private String subCategoryId;

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setIdentifiers(List<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
