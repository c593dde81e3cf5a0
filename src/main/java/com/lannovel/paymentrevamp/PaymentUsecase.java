package com.lannovel.paymentrevamp;

import android.os.Bundle;

/**
 * One payment started from the payment screen: the method, its gateway, the session and the
 * method's own parameters (card data, subscription).
 */
public class PaymentUsecase {
    public final PaymentManager manager;
    public final BasePaymentGatewayProvider provider;
    public final Bundle params;
    public final BasePaymentSession session;
    public final PaymentMethodProvider.PaymentMethod paymentMethod;
    public final PaymentActivity activity;

    public PaymentUsecase(PaymentManager manager, BasePaymentGatewayProvider provider, Bundle params, BasePaymentSession session,
                          PaymentMethodProvider.PaymentMethod paymentMethod, PaymentActivity activity) {
        this.manager = manager;
        this.provider = provider;
        this.params = params;
        this.session = session;
        this.paymentMethod = paymentMethod;
        this.activity = activity;
    }
}
