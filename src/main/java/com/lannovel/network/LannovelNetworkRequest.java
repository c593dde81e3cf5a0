package com.lannovel.network;

/**
 * Requests whose outcome is handed over as the parsed result or an error code with a message.
 */
public class LannovelNetworkRequest<T> {

    /** The outcome of a request: the parsed result, or the error code and message. */
    public interface Callback<T> {

        void onSuccess(T result);

        /** The failure; implementers override this or {@link #onFailure}, which forward to each other. */
        default void onError(int errorCode, String message) {
            onFailure(errorCode, message);
        }

        default void onFailure(int errorCode, String message) {
            onError(errorCode, message);
        }
    }
}
