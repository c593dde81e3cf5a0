/*
 * Gateway handler whose two fields the caller sets before processPayment runs. processPayment
 * shows a progress message on activity and then branches on paymentMethod; a null method throws at
 * the switch.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.models.InitializePaymentModel;
import com.lannovel.old.BaseActivity;

public class DortaRixPGHandler implements PGHandler{
    public PaymentMethodProvider.PaymentMethod paymentMethod;
    public BaseActivity activity;

    @Override
    public void processPayment(InitializePaymentModel paymentModel, PaymentResultListener resultListener) {
        activity.showProgress("Processing Payment..");
        switch (paymentMethod) {
            case NetBanking:
                break;
            case Cards:
                break;
            case Wallet:
                break;
        }
    }
}
