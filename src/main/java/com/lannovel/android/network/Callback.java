package com.lannovel.android.network;

/**
 * Receives the outcome of a request: the converted response, or the failure (HTTP error status,
 * no connection, or a body that could not be converted).
 */
public interface Callback<T> {

    void onSuccess(Response<T> response);

    void onError(NetworkException exception);
}
