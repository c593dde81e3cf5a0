/*
 * Single-method contract for gateway handlers that run a payment from the initialization model and
 * take a result listener.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.models.InitializePaymentModel;

public interface PGHandler {
    void processPayment(InitializePaymentModel paymentModel, PaymentResultListener resultListener);
}
