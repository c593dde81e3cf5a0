package com.lannovel.paymentrevamp;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.NetBankingBankList;
import com.lannovel.models.PaymentMethodModel;

import java.util.ArrayList;

import banking.BankListCallback;

/**
 * The gateway's payment methods arrived: its net banking banks fill the handler's name and code
 * lists, and the names go to the callback. On an error the callback gets no banks.
 */
public class ErrorRetryListener implements Callback<NetBankingBankList> {
    private final DortaRixNetBankingHandler handler;
    private final BankListCallback callback;

    public ErrorRetryListener(DortaRixNetBankingHandler handler, BankListCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<NetBankingBankList> response) {
        NetBankingBankList list = response.body;
        if (list != null && list.getPaymentMethods() != null) {
            for (PaymentMethodModel method : list.getPaymentMethods()) {
                if ("NB".equals(method.paymentMethodType) && method.description != null) {
                    handler.bankCodes.put(method.description, method.paymentMethod);
                    handler.bankNames.add(method.description);
                }
            }
        }
        callback.onBankListLoaded(new ArrayList<String>(handler.bankNames));
    }

    @Override
    public void onError(NetworkException exception) {
        callback.onBankListLoaded(new ArrayList<String>());
    }
}
