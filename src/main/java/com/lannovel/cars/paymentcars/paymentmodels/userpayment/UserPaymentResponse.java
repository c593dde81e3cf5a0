/*
 * Gson wrapper whose single "UserPaymentResponse" key holds the UserPaymentApi payload.
 */
package com.lannovel.cars.paymentcars.paymentmodels.userpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPaymentResponse {

    @SerializedName("UserPaymentResponse")
    @Expose
    private UserPaymentApi userPaymentApi;

    /**
     *
     * @return
     *     The userPaymentApi
     */
    public final UserPaymentApi getUserPaymentApi() {
        // Null if the JSON had no "UserPaymentResponse" key, so callers check before use.
        return userPaymentApi;
    }

}
