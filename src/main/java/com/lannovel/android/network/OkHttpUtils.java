/*
 * Converts between lannovel and OkHttp 2 request and response types. getRequest builds an OkHttp
 * request from a lannovel Request: getRequestBuilder and getRequestBody supply the method and
 * body, then the URL, headers and tag are added, and the request is built through the
 * instrumentation's build call. getRawResponse goes the other way, copying the status, the first
 * value of each header, the content type and the body bytes into a RawResponse.
 */
package com.lannovel.android.network;

import com.newrelic.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class OkHttpUtils {

    private OkHttpUtils() {

    }

    private static com.squareup.okhttp.Request.Builder getRequestBuilder(Request request) {
        com.squareup.okhttp.Request.Builder okHttpRequest = null;
        // GET, and any method without its own case such as OPTIONS, becomes a plain GET. POST,
        // PUT, PATCH and DELETE carry the body from getRequestBody, and HEAD sends none.
        switch (request.getMethod()) {
            case GET:
            default:
                okHttpRequest = new com.squareup.okhttp.Request.Builder().get();
                break;
            case POST:
                okHttpRequest = new com.squareup.okhttp.Request.Builder().post(getRequestBody(request));
                break;
            case PUT:
                okHttpRequest = new com.squareup.okhttp.Request.Builder().put(getRequestBody(request));
                break;
            case PATCH:
                okHttpRequest = new com.squareup.okhttp.Request.Builder().patch(getRequestBody(request));
                break;
            case DELETE:
                okHttpRequest = new com.squareup.okhttp.Request.Builder().delete(getRequestBody(request));
                break;
            case HEAD:
                okHttpRequest = new com.squareup.okhttp.Request.Builder().head();
                break;
            case TRACE:
                // getRequest fails with UnsupportedOperationException for TRACE requests instead
                // of building one.
                throw new UnsupportedOperationException("TRACE is not supported");
        }

        return okHttpRequest;
    }

    private static RequestBody getRequestBody(Request request) {
        RequestBody requestBody = null;

        byte[] body = request.getBody();

        // A null body gives a null RequestBody rather than an empty one. The media type is parsed
        // from the request's content type string.
        if (body != null) {
            requestBody = RequestBody.create(MediaType.parse(request.getContentType()), body);
        }

        return requestBody;
    }

    /**
     * Headers are added with addHeader, so they accumulate and are not replaced. The tag is copied
     * so the OkHttp request carries the same tag as the lannovel request.
     */
    public static com.squareup.okhttp.Request getRequest(Request request) {
        com.squareup.okhttp.Request.Builder okHttpRequestBuilder = getRequestBuilder(request);
        okHttpRequestBuilder.url(request.getUrl());

        // set request headers
        if (request.getHeaders() != null) {
            Map<String, String> headers = request.getHeaders().getHeaders();
            Iterator<Map.Entry<String, String>> itr = headers.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, String> next = itr.next();
                okHttpRequestBuilder.addHeader(next.getKey(), next.getValue());
            }
        }

        // set request tag
        okHttpRequestBuilder.tag(request.getTag());

        com.squareup.okhttp.Request okHttpRequest;
        // Nasty hack for OkHttp2Instrumentation
        if(okHttpRequestBuilder instanceof com.squareup.okhttp.Request.Builder) {
            // The builder is handed to the instrumentation's build call, which returns the OkHttp
            // Request used from here on.
            okHttpRequest = OkHttp2Instrumentation.build(okHttpRequestBuilder);
        } else {
            // never reached
            okHttpRequest = okHttpRequestBuilder.build();
        }

        return okHttpRequest;
    }

    public static RawResponse getRawResponse(com.squareup.okhttp.Response response) {
        RawResponse.Builder rawResponseBuilder = new RawResponse.Builder();

        // fill the response headers, first value of each.
        Map<String, List<String>> respHeaders = response.headers().toMultimap();
        // Only the first value of each header name is kept, so a header sent several times, such
        // as Set-Cookie, loses its later values.
        if (respHeaders != null) {
            Iterator<Map.Entry<String, List<String>>> itr = respHeaders.entrySet().iterator();

            while (itr.hasNext()) {
                Map.Entry<String, List<String>> next = itr.next();
                rawResponseBuilder.addHeader(next.getKey(), next.getValue().get(0));
            }
        }

        // fill response body.
        rawResponseBuilder.statusCode(response.code());
        // The content type is null when the response has no body or the body declares no type.
        rawResponseBuilder.contentType(response.body() == null || response.body().contentType() == null ? null : response.body().contentType().toString());
        try {
            // Reading the bytes consumes the body. If the read fails, the stack trace is printed
            // and the RawResponse is built without a body but keeps its status and headers.
            rawResponseBuilder.body(response.body() == null? null : response.body().bytes());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rawResponseBuilder.build();
    }
}
