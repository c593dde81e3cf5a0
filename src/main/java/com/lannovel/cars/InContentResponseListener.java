/*
 * Callback with one method taking a request type and a payload string.
 */
package com.lannovel.cars;

/**
 * In Content Listener
 */

public interface InContentResponseListener
{
    void onContentResponse(String requestType, String ackPayload);
}
