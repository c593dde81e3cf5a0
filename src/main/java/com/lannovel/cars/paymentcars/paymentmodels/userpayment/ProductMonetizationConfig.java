/*
 * Gson model for one monetization config inside a user payment response; it nests this package's
 * MonetizationAttributes, not the parent package's class of that name.
 */
package com.lannovel.cars.paymentcars.paymentmodels.userpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMonetizationConfig {

    /**
     * Read from the JSON key "id".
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
