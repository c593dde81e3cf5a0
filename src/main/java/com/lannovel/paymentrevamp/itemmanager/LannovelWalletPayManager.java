package com.lannovel.paymentrevamp.itemmanager;

import android.os.Bundle;
import android.view.View;

import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;

/**
 * The wallet's own pay button, shown when the wallet balance covers the amount: the whole amount
 * is paid from the Lannovel wallet.
 */
public class LannovelWalletPayManager
{
	public PaymentActivity activity;

	public void onClick(View view)
	{
		PaymentManager.getInstance().initiatePayment(PaymentMethodProvider.PaymentMethod.LannovelWallet, activity, new Bundle());
	}
}
