/*
 * Implements PaymentUsecaseHandler and adds no members of its own.
 */
package com.lannovel.paymentrevamp;

public class NoActionUsecaseHandler implements PaymentUsecaseHandler {
}
