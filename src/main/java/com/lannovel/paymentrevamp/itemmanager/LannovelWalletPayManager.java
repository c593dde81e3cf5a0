package com.lannovel.paymentrevamp.itemmanager;

import com.lannovel.paymentrevamp.PaymentActivity;

/**
 * Holds only a payment activity reference and has no behaviour of its own.
 */
public class LannovelWalletPayManager
{
	public PaymentActivity activity;
}
