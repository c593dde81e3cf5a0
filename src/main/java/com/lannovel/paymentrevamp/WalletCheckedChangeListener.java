package com.lannovel.paymentrevamp;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * The wallet check box of the payment page. A balance that covers the amount pays it all from the
 * wallet (its own pay button); a smaller one pays part of it and leaves the rest to the method
 * chosen below. Unchecked, the whole amount goes to that method again.
 */
public class WalletCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final BasePaymentActivityViewManager viewManager;

    public WalletCheckedChangeListener(BasePaymentActivityViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BasePaymentSession session = viewManager.paymentSession;
        float amount = viewManager.amount;
        float payable = amount;
        if (isChecked) {
            float balance = viewManager.walletBalance();
            session.walletData = viewManager.walletData();
            if (balance >= amount) {
                session.partialPayment = null;
                viewManager.walletPayButton.setVisibility(View.VISIBLE);
                payable = 0;
            } else {
                Bundle split = new Bundle();
                split.putFloat("walletAmount", balance);
                split.putFloat("pgAmount", amount - balance);
                session.partialPayment = split;
                viewManager.walletPayButton.setVisibility(View.GONE);
                payable = amount - balance;
            }
        } else {
            session.walletData = null;
            session.partialPayment = null;
            viewManager.walletPayButton.setVisibility(View.GONE);
        }
        BasePaymentActivityViewManager.PayAmountEvent event = new BasePaymentActivityViewManager.PayAmountEvent();
        event.amount = payable;
        EventBus.getDefault().post(event);
    }
}
