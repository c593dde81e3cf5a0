/*
 * Gson model for one product monetization config entry, holding its feature key, city and product
 * ids, active flag and the nested MonetizationAttributes object.
 */
package com.lannovel.cars.paymentcars.paymentmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMonetizationConfigApi {

    /**
     * The JSON key is "id"; only the Java field is named configId.
     */
    @SerializedName("id")
    @Expose
    private Integer configId;
    @SerializedName("featureKey")
    @Expose
    private String featureKey;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("monetizationAttributes")
    @Expose
    private MonetizationAttributes monetizationAttributes;

}
