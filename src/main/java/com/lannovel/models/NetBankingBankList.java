package com.lannovel.models;

/**
 * Wraps the payment_methods array, and the getter returns the stored array itself rather than a
 * copy.
 */
public class NetBankingBankList {
    private PaymentMethodModel[] payment_methods;

    public PaymentMethodModel[] getPaymentMethods() {
        return payment_methods;
    }
}
