/*
 * Declares an empty interface with no methods.
 */
package com.lannovel.payment;

public abstract interface PaymentApiRequestModifier
{
}
