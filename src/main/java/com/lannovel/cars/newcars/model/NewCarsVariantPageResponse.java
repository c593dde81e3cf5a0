/*
 * Wraps the single JSON object found under the top-level key VariantPageResponse so that Gson can
 * read the whole response body into one typed object.
 */
package com.lannovel.cars.newcars.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCarsVariantPageResponse {
    /**
     * The key is case-sensitive and capitalised; if the JSON uses a different key, Gson leaves
     * this field null and getVariantPageResponse returns null.
     */
    @SerializedName("VariantPageResponse")
    @Expose
    private VariantPageResponse variantPageResponse;

    /**
     * No args constructor for use in serialization
     *
     */
    public NewCarsVariantPageResponse() {
    }

    /**
     *
     * @return
     * The variantPageResponse
     */
    public VariantPageResponse getVariantPageResponse() {
        return variantPageResponse;
    }

    /**
     *
     * @param variantPageResponse
     * The VariantPageResponse
     */
    public void setVariantPageResponse(VariantPageResponse variantPageResponse) {
        this.variantPageResponse = variantPageResponse;
    }

}
