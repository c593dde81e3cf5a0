/*
 * Declares a single factory method, createHandler, returning a PGHandler.
 */
package com.lannovel.paymentrevamp;

public interface PaymentGatewayHandlerFactory
{
    PGHandler createHandler();
}
