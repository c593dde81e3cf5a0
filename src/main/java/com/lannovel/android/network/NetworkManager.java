package com.lannovel.android.network;

import com.lannovel.android.network.converter.ResponseBodyConverter;

/**
 * Sends requests over HTTP. The outcome reaches the callback on the main thread.
 */
public interface NetworkManager {

    <T> void execute(Request request, Callback<T> callback, ResponseBodyConverter<T> converter);

    /** Cancels the pending requests whose tag is the given one; their callbacks are not called. */
    void cancelRequests(Object tag);
}
