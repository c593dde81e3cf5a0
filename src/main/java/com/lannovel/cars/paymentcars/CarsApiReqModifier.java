/*
 * Declares an implementation of the payment API request modifier that adds no members.
 */
package com.lannovel.cars.paymentcars;

import com.lannovel.payment.PaymentApiRequestModifier;

public class CarsApiReqModifier implements PaymentApiRequestModifier {
}
