package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

/**
 * Model class of AddPaymentMethodToQuote Api
 */

public class AddPaymentMethodToQuoteModel {

    @Expose
    private String qouteId;
    @Expose
    private String paymentMethods;

    /**
     *
     * @return
     * The qouteId
     */
    public String getQouteId() {
        return qouteId;
    }

    /**
     *
     * @param qouteId
     * The qouteId
     */
    public void setQouteId(String qouteId) {
        this.qouteId = qouteId;
    }

    /**
     * @return The paymentMethods
     */
    public String getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * @param paymentMethods
     * The paymentMethods
     */
    public void setPaymentMethods(String paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
