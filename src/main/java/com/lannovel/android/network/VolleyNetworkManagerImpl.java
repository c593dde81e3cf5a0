package com.lannovel.android.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lannovel.android.network.converter.ResponseBodyConverter;

/**
 * Sends requests through Volley (the queue of {@link VolleyManager}). Volley delivers on the main
 * thread: a 2xx response converted by the converter reaches {@link Callback#onSuccess}; an error
 * status, a failed connection or a body the converter cannot read reaches
 * {@link Callback#onError} as a {@link NetworkException} (with the server's reply as a string
 * when there is one).
 */
public class VolleyNetworkManagerImpl implements NetworkManager {

    private final VolleyManager volleyManager;

    public VolleyNetworkManagerImpl(Context context, VolleyContext volleyContext) {
        volleyManager = VolleyManager.getInstance(context, volleyContext);
    }

    @Override
    public <T> void execute(Request request, final Callback<T> callback, ResponseBodyConverter<T> converter) {
        VolleyRequest.Listener<T> listener = new VolleyRequest.Listener<T>() {
            @Override
            public void onSuccess(NetworkResponse networkResponse, T t) {
                if (callback != null) {
                    Response<T> response = VolleyUtils.getResponse(networkResponse, null);
                    response.setBody(t);
                    callback.onSuccess(response);
                }
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    Response errorResponse = error.networkResponse == null ? null : VolleyUtils.getErrorResponse(error.networkResponse);
                    NetworkException exception = VolleyUtils.getNetworkException(error, errorResponse);
                    exception.initCause(error);
                    callback.onError(exception);
                }
            }
        };
        volleyManager.getRequestQueue().add(new VolleyRequest<T>(request, converter, listener, errorListener));
    }

    @Override
    public void cancelRequests(Object tag) {
        if (tag != null) {
            volleyManager.getRequestQueue().cancelAll(tag);
        }
    }
}
