/*
 * Loads the net banking bank list with a GET request whose response Gson parses into
 * NetBankingBankList. The result goes to an ErrorRetryListener that wraps both this handler and
 * the caller's callback. The request is kept in a field so onDestroy can cancel it. lookupBankName
 * resolves codes from popularBankCodes and bankCodes, which this class reads but never fills.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.NetBankingBankList;

import java.util.ArrayList;
import java.util.HashMap;

import banking.BankListCallback;

public class DortaRixNetBankingHandler implements NetBankingHandler{

    @Override
    public String lookupBankName(String bankCode) {
        // The match is by substring. A code containing any special key is looked up only in
        // popularBankCodes, by the full code, and a miss returns null without trying bankCodes.
        for(String specialBank : popularBanks) {
            if(bankCode.contains(specialBank)) {
                return popularBankCodes.get(bankCode);
            }
        }

        // Reached only when the code contains none of the popular keys; e.g. with the single key
        // "AB", the code "XY01" is looked up here, while "AB01" never is.
        return bankCodes.get(bankCode);
    }

    @Override
    public void onDestroy() {
        if(request != null) {
            request.cancel();
        }
    }

    public ArrayList bankNames;
    public HashMap<String, String> popularBankCodes;
    public String[] popularBanks;
    public HashMap<String, String> bankCodes;

    public LannovelRequest request;
    @Override
    public void loadBankList(BankListCallback callback) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.setUrl("https://api.dortarix.in/merchants/YOUR_MERCHANT_ID/paymentmethods");
        builder.setContentType("application/json");
        builder.setMethod(Method.GET);

        // Replaces any earlier request without cancelling it, so onDestroy cancels only the latest
        // one.
        request = new LannovelRequest(builder);

        request.execute(new ErrorRetryListener(this, callback), new GsonResponseBodyConverter<NetBankingBankList>(NetBankingBankList.class));
    }
}
