/*
 * Declares an empty public class with no members.
 */
package com.lannovel.paymentrevamp;

public class PaymentConstants
{
}
