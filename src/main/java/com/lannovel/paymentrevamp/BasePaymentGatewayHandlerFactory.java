package com.lannovel.paymentrevamp;

import android.os.Bundle;

import com.lannovel.old.BaseActivity;

/** Makes the handler of the payment's gateway. */
public class BasePaymentGatewayHandlerFactory implements PaymentGatewayHandlerFactory {
    public final Bundle params;
    public final PaymentGatewayProvider.PaymentGateway gateway;
    public final BasePaymentSession session;
    public final PaymentMethodProvider.PaymentMethod paymentMethod;
    public final BaseActivity activity;

    public BasePaymentGatewayHandlerFactory(Bundle params, PaymentGatewayProvider.PaymentGateway gateway, BasePaymentSession session,
                                            PaymentMethodProvider.PaymentMethod paymentMethod, BaseActivity activity) {
        this.params = params;
        this.gateway = gateway;
        this.session = session;
        this.paymentMethod = paymentMethod;
        this.activity = activity;
    }

    @Override
    public PGHandler createHandler() {
        switch (gateway) {
            case CITRUS:
                return new CitrusPGHandler(session, paymentMethod, activity);
            case DORTARIX: {
                DortaRixPGHandler handler = new DortaRixPGHandler();
                handler.paymentMethod = paymentMethod;
                handler.activity = activity;
                return handler;
            }
            case LANNOVEL:
            case QUIKRWALLET:
                return new LannovelPGHandler(session, paymentMethod, activity);
            default:
                throw new IllegalStateException("Unknown Payment gateway");
        }
    }
}
