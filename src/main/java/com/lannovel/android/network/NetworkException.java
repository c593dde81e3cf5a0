package com.lannovel.android.network;

/**
 * A request that failed. {@link #response} holds what the server sent (status, headers and the
 * body as a string), or null when nothing came back.
 */
public class NetworkException extends Exception {

    public final Response response;

    public NetworkException(Response response) {
        super(response != null && response.networkResponse != null
                ? "HTTP " + response.networkResponse.statusCode : "no response");
        this.response = response;
    }

    public NetworkException() {
        this((Response) null);
    }

    public NetworkException(String message, Throwable cause) {
        this(message);
        initCause(cause);
    }

    public NetworkException(String message) {
        super(message);
        this.response = null;
    }

    public NetworkException(Response response, Throwable cause) {
        this(response);
        initCause(cause);
    }

    public Response getResponse() {
        return response;
    }
}
