package com.lannovel.android.network;

import android.os.Handler;
import android.os.Looper;

import com.lannovel.android.network.converter.ResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sends requests through OkHttp. Outcomes are delivered on the main thread as with Volley: a 2xx
 * response whose body converts reaches onSuccess, anything else onError. Authentication
 * challenges go to the given {@link Authenticator} through {@link OkHttpAuthenticatorAdapter}.
 */
public class OkHttpNetworkManagerImpl implements NetworkManager {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler      mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Request, WeakReference<OkHttpRequest>> onGoingRequests =
            Collections.synchronizedMap(new WeakHashMap<Request, WeakReference<OkHttpRequest>>());

    public OkHttpNetworkManagerImpl(Authenticator authenticator) {
        client.setAuthenticator(new OkHttpAuthenticatorAdapter(authenticator, onGoingRequests));
    }

    @Override
    public <T> void execute(final Request request, final Callback<T> callback, final ResponseBodyConverter<T> converter) {
        final OkHttpRequest okHttpRequest = new OkHttpRequest(OkHttpUtils.getRequest(request));
        onGoingRequests.put(request, new WeakReference<>(okHttpRequest));
        okHttpRequest.call = client.newCall(okHttpRequest.request);
        okHttpRequest.call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request okRequest, IOException e) {
                onGoingRequests.remove(request);
                deliverError(callback, new NoConnectionException(null), e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response okResponse) {
                onGoingRequests.remove(request);
                RawResponse rawResponse = OkHttpUtils.getRawResponse(okResponse);
                Response<String> errorResponse = new Response<>(rawResponse, new ToStringResponseBodyConverter());
                if (!okResponse.isSuccessful()) {
                    deliverError(callback, new NetworkException(errorResponse), null);
                    return;
                }
                final Response<T> response = new Response<>(rawResponse, null);
                try {
                    response.setBody(converter == null ? null : converter.convert(rawResponse.getBody()));
                } catch (Exception e) {
                    deliverError(callback, new NetworkException(errorResponse), e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
            }
        });
    }

    private void deliverError(final Callback<?> callback, final NetworkException exception, Throwable cause) {
        if (cause != null) {
            exception.initCause(cause);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(exception);
                }
            }
        });
    }

    @Override
    public void cancelRequests(Object tag) {
        if (tag != null) {
            client.cancel(tag);
        }
    }

    /** The OkHttp request sent for a lannovel request, and its call. */
    static class OkHttpRequest {
        final com.squareup.okhttp.Request request;
        Call call;

        OkHttpRequest(com.squareup.okhttp.Request request) {
            this.request = request;
        }
    }
}
