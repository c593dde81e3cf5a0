package com.lannovel.verification;

/**
 * Receives a service call's outcome as a string: response, failure or timeout.
 */
public interface ServiceCallback {
    public void onResponse(String obj);
    public void onFailure(String obj);
    public void onTimeout(String obj);
}
