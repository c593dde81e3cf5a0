package com.lannovel.escrow.deals;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/** Hands a request's answer on to the callback of the part that asked (the int: 0 the deals card). */
public class IndexedResponseCallback implements Callback<String> {

    public final Callback<String> callback;
    public final int index;

    public IndexedResponseCallback(Callback<String> callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onSuccess(Response<String> response) {
        callback.onSuccess(response);
    }

    @Override
    public void onError(NetworkException e) {
        callback.onError(e);
    }
}
