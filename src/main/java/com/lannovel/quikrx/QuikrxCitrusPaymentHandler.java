package com.lannovel.quikrx;

import banking.BankListCallback;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.paymentrevamp.NetBankingHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Resolves bank ids and names from string-array resources, not from a network call.
 */
public class QuikrxCitrusPaymentHandler implements NetBankingHandler {

    public ArrayList<String> paymentNames;
    /**
     * Has no initializer, so it must be assigned before loadBankList. Lookups return null for
     * unknown ids.
     */
    public HashMap<String, String> responseMap;
    /** The banks of the store's net banking list (name to bank code) and their names in list order. */
    public HashMap<String, String> bankOptions;
    public ArrayList<String> bankNames;

    @Override
    public String lookupBankName(String bankId) {
        return responseMap.get(bankId);
    }

    @Override
    public void loadBankList(final BankListCallback callback) {
        String[] list = LannovelApplication.context.getResources().getStringArray(R.array.banks);
        for (String aList : list) {
            // Each entry is "key|value"; split on the first delimiter only
            String[] parts = aList.split("\\|", 2);
            // An entry without "|" throws ArrayIndexOutOfBoundsException. "k|a|b" stores the value
            // "a|b". A duplicate key keeps the later value.
            responseMap.put(parts[0], parts[1]);
        }

        // Names come from a separate array, in resource order, not in map order.
        callback.onBankListLoaded(Arrays.asList(LannovelApplication.context.getResources().getStringArray(R.array.bank_names)));

    }

    @Override
    public void onDestroy() {

    }
}
