package com.lannovel.paymentrevamp;

/**
 * Told when the initiate-payment answer is handled: the payment page shows the methods it offers,
 * or the error.
 */
public class CardFormWatcher {
    private final BasePaymentActivityViewManager viewManager;

    public CardFormWatcher(BasePaymentActivityViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public final void onMethodsLoaded() {
        viewManager.showPaymentMethods();
    }

    public final void onLoadFailed(String message) {
        viewManager.showLoadError(message);
    }
}
