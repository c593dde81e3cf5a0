/*
 * Builds a bank code to name map from one string array resource and passes a second array resource
 * to the callback as the bank list. lookupBankName reads only that map, so it returns null for any
 * code before loadBankList runs or for codes not in the array.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

import java.util.Arrays;
import java.util.HashMap;

import banking.BankListCallback;

public class CitrusNetBankingHandler implements NetBankingHandler{

    @Override
    public String lookupBankName(String bankCode) {
        return bankMap.get(bankCode);
    }

    @Override
    public void onDestroy() {

    }
    public HashMap<String, String> bankMap;

    @Override
    public void loadBankList(BankListCallback callback) {
        String[] bankNames = LannovelApplication.context.getResources().getStringArray(R.array.bankNames);
        for (int i = 0; i < bankNames.length; i++) {
            // Splits at the first "|" only: the code comes before it and the name after. An entry
            // with no "|" yields one part, and parts[1] then throws.
            String[] parts = bankNames[i].split("\\|", 2);
            bankMap.put(parts[0], parts[1]);
        }

        callback.onBankListLoaded(Arrays.asList(LannovelApplication.context.getResources().getStringArray(R.array.da_banks)));
    }
}
