/*
 * Declares an enum of five payment gateways, each holding a name string identical to its constant,
 * returned by getName.
 */
package com.lannovel.paymentrevamp;

public interface PaymentGatewayProvider
{
    enum PaymentGateway
    {
        CITRUS("CITRUS"), LANNOVEL("LANNOVEL"), DORTARIX("DORTARIX"), PAYTM("PAYTM"), QUIKRWALLET("QUIKRWALLET");

        private String name;

        PaymentGateway(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }
    }
}
