/*
 * Contract for net banking handlers: load the bank list into a callback, look up a bank name by
 * code, and clean up in onDestroy.
 */
package com.lannovel.paymentrevamp;

import banking.BankListCallback;

public interface NetBankingHandler {

    public String lookupBankName(String bankCode);
    public void loadBankList(BankListCallback callback);
    public void onDestroy();

    interface Callback {

    }
}
