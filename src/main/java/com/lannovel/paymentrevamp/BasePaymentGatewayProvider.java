package com.lannovel.paymentrevamp;

/**
 * The gateway a payment method goes through: points, mobile billing and the Lannovel wallet are
 * settled by Lannovel itself; cards, net banking and wallets by the gateway the payment config
 * names ("dortarix", else Citrus).
 */
public class BasePaymentGatewayProvider implements PaymentGatewayProvider {
    public PaymentMethodProvider.PaymentMethod paymentMethod;
    public BasePaymentSession session;

    public final PaymentMethodProvider.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public final PaymentGateway getPaymentGateway() {
        switch (paymentMethod) {
            case LannovelPoints:
            case MobileBilling:
                return PaymentGateway.LANNOVEL;
            case LannovelWallet:
                return PaymentGateway.QUIKRWALLET;
            default:
                if (session != null && "dortarix".equalsIgnoreCase(session.paymentConfig)) {
                    return PaymentGateway.DORTARIX;
                }
                return PaymentGateway.CITRUS;
        }
    }
}
