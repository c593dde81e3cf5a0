/*
 * Declares an empty generic interface with no methods.
 */
package com.lannovel.paymentrevamp;

public interface PaymentCallback<T>
{
}
