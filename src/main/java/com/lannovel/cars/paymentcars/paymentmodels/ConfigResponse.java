/*
 * Gson model for a response body whose "ProductMonetizationConfigApi" array is read into a list of
 * ProductMonetizationConfigApi entries; the list starts empty.
 */
package com.lannovel.cars.paymentcars.paymentmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfigResponse {

    @SerializedName("ProductMonetizationConfigApi")
    @Expose
    private List<ProductMonetizationConfigApi> productMonetizationConfigApis = new ArrayList<ProductMonetizationConfigApi>();

}
