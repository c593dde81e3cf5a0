package com.lannovel.paymentrevamp;

/**
 * Handed to a gateway handler with the payment it processes: the payment's use case, through
 * which the outcome reaches the payment screen.
 */
public class PaymentResultListener {
    public final PaymentUsecase callback;

    public PaymentResultListener(PaymentUsecase callback) {
        this.callback = callback;
    }
}
