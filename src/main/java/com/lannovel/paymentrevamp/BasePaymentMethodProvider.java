package com.lannovel.paymentrevamp;

import com.lannovel.android.api.LannovelRequest;

import java.util.ArrayList;

/**
 * The payment methods the server offers for this payment, in the order of its box priority,
 * filled by the initiate-payment answer.
 */
public class BasePaymentMethodProvider implements PaymentMethodProvider {
    public BasePaymentSession session;
    public ArrayList<PaymentMethod> paymentMethods;
    public PaymentActivity activity;
    public LannovelRequest initiatePaymentRequest;
    public LannovelRequest followUpRequest;
}
