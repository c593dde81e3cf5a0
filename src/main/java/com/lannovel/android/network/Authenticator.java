package com.lannovel.android.network;

/**
 * Answers an authentication challenge (HTTP 401) for a request: returns the request to send
 * again, with credentials, or null to give up.
 */
public interface Authenticator {

    Request authenticate(Request request, Response<String> response);
}
