/*
 * Gson data holder pairing a quote id with a payment-methods value, both kept as plain strings.
 * Each field carries @Expose, so it is read and written even when Gson skips unexposed fields,
 * under a JSON key equal to its field name.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

public class AddPaymentMethodToQuoteModel {
    @Expose
    private String qouteId;
@Expose
private String paymentMethods;

    /**
     * 
     * @return
     *     The paymentMethods
     */
    public String getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * 
     * @return
     *     The qouteId
     */
    public String getQouteId() {
        return qouteId;
    }

    /**
     * 
     * @param paymentMethods
     *     The paymentMethods
     */
    public void setPaymentMethods(String paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * @param qouteId
     *     The qouteId
     */
    public void setQouteId(String qouteId) {
        this.qouteId = qouteId;
    }

}
