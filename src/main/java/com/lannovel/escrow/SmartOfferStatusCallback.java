package com.lannovel.escrow;

import android.content.ContextWrapper;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.network.LannovelNetworkRequest;

/** Hands the smart-offer subscription answer (the body as text) on to the caller's callback. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SmartOfferStatusCallback implements Callback<String> {

    public final LannovelNetworkRequest.Callback callback;
    public final ContextWrapper context;

    public SmartOfferStatusCallback(LannovelNetworkRequest.Callback callback, ContextWrapper context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (callback != null) {
            callback.onSuccess(response.body);
        }
    }

    @Override
    public void onError(NetworkException e) {
        if (callback != null) {
            callback.onError(e.response != null ? e.response.getStatusCode() : -1, e.getMessage());
        }
    }
}
