package com.lannovel.android.network;

/**
 * The request could not reach the server.
 */
public class NoConnectionException extends NetworkException {

    public NoConnectionException(Response response) {
        super(response);
    }
}
