/*
 * Declares an empty interface with no methods.
 */
package com.lannovel.paymentrevamp;

public interface PaymentActivityViewManager
{
}
