/*
 * Declares a single card-payment callback whose details are all passed as strings.
 */
package com.lannovel.payment;

public interface EventListener {

    void cardPayment(String paytm_order_id, String paytm_threshold_in_days, String cardNo, String expiryMonth, String expiryYear, String amountToBePaid);
}
