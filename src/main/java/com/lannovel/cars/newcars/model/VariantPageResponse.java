/*
 * Wraps a VariantPage together with a MetaData object, read by Gson from the JSON keys "MetaData"
 * and "VariantPage". Unlike the model-page wrappers, it is neither Parcelable nor Serializable.
 */
package com.lannovel.cars.newcars.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantPageResponse
{

    @SerializedName("MetaData")
    @Expose
    private MetaData MetaData;
    @SerializedName("VariantPage")
    @Expose
    private VariantPage VariantPage;

    /**
     * 
     * @return
     *     The MetaData
     */
    public MetaData getMetaData() {
        return MetaData;
    }

    /**
     * 
     * @param MetaData
     *     The MetaData
     */
    public void setMetaData(MetaData MetaData) {
        this.MetaData = MetaData;
    }

    /**
     * 
     * @return
     *     The VariantPage
     */
    public com.lannovel.cars.newcars.model.VariantPage getVariantPage() {
        // The fully qualified return type names the same VariantPage class that the field holds.
        return VariantPage;
    }

    /**
     * 
     * @param VariantPage
     *     The VariantPage
     */
    public void setVariantPage(com.lannovel.cars.newcars.model.VariantPage VariantPage) {
        this.VariantPage = VariantPage;
    }

}
