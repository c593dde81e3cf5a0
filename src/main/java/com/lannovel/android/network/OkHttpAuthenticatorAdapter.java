/*
 * Answers OkHttp authentication challenges by finding the lannovel Request that produced the
 * challenged response and passing it to the lannovel Authenticator. The ongoing-request map comes
 * in through the constructor and is only read here. It is keyed by lannovel Request and holds weak
 * references to the OkHttp wrapper. The Authenticator's reply is turned back into an OkHttp
 * request with OkHttpUtils, and a null reply reaches OkHttp as null.
 */
package com.lannovel.android.network;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Bridges OkHttp's challenge callback to the lannovel Authenticator. Origin challenges are answered
 * through the ongoing-request map, and proxy challenges always get null.
 */
class OkHttpAuthenticatorAdapter implements com.squareup.okhttp.Authenticator {

    private Authenticator                                                    mAuthenticator;
    private Map<Request, WeakReference<OkHttpNetworkManagerImpl.OkHttpRequest>> mOnGoingRequest;

    public OkHttpAuthenticatorAdapter(Authenticator authenticator, Map<Request, WeakReference<OkHttpNetworkManagerImpl.OkHttpRequest>> onGoingRequest) {
        mAuthenticator = authenticator;
        mOnGoingRequest = onGoingRequest;
    }

    @Override
    public com.squareup.okhttp.Request authenticate(Proxy proxy, com.squareup.okhttp.Response response) throws IOException {
        Request request = null;

        // get the lannovel Request.
        Iterator<Map.Entry<Request, WeakReference<OkHttpNetworkManagerImpl.OkHttpRequest>>> itr = Collections.unmodifiableMap(mOnGoingRequest).entrySet().iterator();

        // The unmodifiable view makes any write through this iterator throw. The lookup is a
        // linear scan over every ongoing request.
        while (itr.hasNext()) {
            Map.Entry<Request, WeakReference<OkHttpNetworkManagerImpl.OkHttpRequest>> entry = itr.next();
            WeakReference<OkHttpNetworkManagerImpl.OkHttpRequest> reference = entry.getValue();

            // Entries whose OkHttpRequest has already been garbage collected are skipped but left
            // in the map.
            if (reference != null && reference.get() != null) {
                OkHttpNetworkManagerImpl.OkHttpRequest okHttpRequest = reference.get();
                // Requests are matched by reference identity, so only the exact OkHttp Request
                // object stored in a wrapper counts; if nothing matches, request stays null.
                if (response.request() == okHttpRequest.request) {
                    request = entry.getKey();
                    break;
                }
            }
        }

        Request tempRequest = null;

        // With no matching request or no authenticator, null is returned, which tells OkHttp the
        // challenge cannot be answered. The Authenticator gets the raw response with no body
        // converter.
        if (request != null && mAuthenticator != null) {
            tempRequest = mAuthenticator.authenticate(request, new com.lannovel.android.network.Response<String>(OkHttpUtils.getRawResponse(response), null));
        }

        return tempRequest == null ? null : OkHttpUtils.getRequest(tempRequest);
    }

    @Override
    public com.squareup.okhttp.Request authenticateProxy(Proxy proxy, com.squareup.okhttp.Response response) throws IOException {
        // Proxy challenges are never answered, whatever the proxy or response.
        return null;
    }
}
