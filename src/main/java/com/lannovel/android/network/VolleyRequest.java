/*
 * Adapts a lannovel Request to a Volley request. The method, URL and priority are mapped once in
 * the constructor, while headers, body and tag are read from the wrapped Request each time Volley
 * asks for them. parseNetworkResponse runs first: it stores the NetworkResponse and converts its
 * bytes with the ResponseBodyConverter. deliverResponse later hands that stored response and the
 * converted value to the Listener.
 */
package com.lannovel.android.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lannovel.android.network.converter.ResponseBodyConverter;

import java.util.Map;

class VolleyRequest<T> extends com.android.volley.Request<T> {

    private com.android.volley.Request.Priority mPriority;
    private Request                             mRequest;
    private ResponseBodyConverter<T>            mConverter;
    private Listener<T>                         mListener;
    /**
     * Written in parseNetworkResponse and read in deliverResponse, so it only holds a value once
     * parsing has run.
     */
    private NetworkResponse                     mNetworkResponse;

    public VolleyRequest(Request request, ResponseBodyConverter<T> converter, Listener<T> listener, com.android.volley.Response.ErrorListener errorListener) {
        // The method, URL and error listener are fixed here, and a later setRequest does not
        // change them.
        super(VolleyUtils.getMethod(request.getMethod()), request.getUrl(), errorListener);
        mConverter = converter;
        mRequest = request;
        mListener = listener;
        mPriority = VolleyUtils.getPriority(request.getPriority());
    }

    /**
     * With no converter, parsing fails inside the try and yields an error response. With no
     * listener, nothing is delivered.
     */
    public VolleyRequest(Request request) {
        this(request, null, null, null);
    }

    public Request getRequest() {
        return mRequest;
    }

    @Override
    protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
        mNetworkResponse = response;

        com.android.volley.Response<T> volleyResponse = null;

        try {
            // Any converter failure, including a null converter, ends up as a Volley error response
            // carrying the cause instead of an exception.
            volleyResponse = com.android.volley.Response.success(mConverter.convert(response.data), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // ParseError wraps the cause, so the error listener receives the original failure.
            volleyResponse = com.android.volley.Response.error(new ParseError(e));
        }

        return volleyResponse;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener the converted value is dropped silently.
        if (mListener != null) {
            mListener.onSuccess(mNetworkResponse, response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mRequest.getHeaders().getHeaders();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mRequest.getBody();
    }

    @Override
    public String getBodyContentType() {
        return null;
    }

    @Override
    public com.android.volley.Request.Priority getPriority() {
        return mPriority;
    }

    /**
     * @return tag applicable to this request.
     */
    @Override
    public Object getTag() {
        // Returning the wrapped Request's tag lets Volley's cancel-by-tag match the tag the caller
        // set on the lannovel Request.
        return mRequest.getTag();
    }

    /**
     * After this call, headers, body and tag come from the new request, but the method, URL and
     * priority stay those of the request given to the constructor.
     */
    public void setRequest(Request request) {
        mRequest = request;
    }

    /**
     * Called from deliverResponse with the raw NetworkResponse alongside the converted body.
     */
    interface Listener<T> {

        public void onSuccess(NetworkResponse mNetworkResponse, T t);
    }
}
