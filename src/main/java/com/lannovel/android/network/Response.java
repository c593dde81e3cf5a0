package com.lannovel.android.network;

import com.lannovel.android.network.converter.ResponseBodyConverter;

/**
 * A response: the raw HTTP response ({@link #networkResponse}: status, headers, bytes) and its
 * body converted to T. A body that the converter cannot read leaves {@link #body} null.
 */
public class Response<T> {

    public final RawResponse networkResponse;
    /** The HTTP status, as status.code. */
    public final Status status;
    /** The converted body; data is the same value under the name some callers read. */
    public T body;
    public T data;

    public Response(RawResponse rawResponse, ResponseBodyConverter<T> converter) {
        networkResponse = rawResponse;
        status = new Status(rawResponse == null ? 0 : rawResponse.statusCode);
        if (converter != null && rawResponse != null && rawResponse.getBody() != null) {
            try {
                body = converter.convert(rawResponse.getBody());
            } catch (Exception e) {
                body = null;
            }
        }
        data = body;
    }

    /** Sets the converted body (both names). */
    public void setBody(T body) {
        this.body = body;
        this.data = body;
    }

    public T getBody() {
        return body;
    }

    public int getStatusCode() {
        return status.code;
    }

    public static final class Status {
        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
