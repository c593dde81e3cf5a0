/*
 * Declares one callback, onGuestDialogDismissed, which takes a boolean saveData flag.
 */
package com.lannovel.paymentrevamp;

public interface GuestPaymentDialogDismissListener {
    void onGuestDialogDismissed(boolean saveData);
}
