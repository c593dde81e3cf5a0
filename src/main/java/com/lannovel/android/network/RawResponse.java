/*
 * Captures one HTTP reply from an HttpURLConnection as a status code, content type, named headers
 * and body bytes. fromConnection reads each part into a Builder, and the private constructor
 * copies the Builder's values into the response. A connection without a valid status yields null
 * instead of a response.
 */
package com.lannovel.android.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Raw Http Response.
 */
public final class RawResponse {
    public int statusCode;

    byte[] body;

    Headers headers;

    private String contentType;
    /**
     * Headers are built from the Builder's header builder here, while the body array is shared by
     * reference, not copied.
     */
    private RawResponse(Builder builder) {
        this.statusCode = builder.statusCode;
        this.body = builder.body;
        this.headers = builder.headers.build();
        this.contentType=builder.contentType;


    }

    /**
     * Creates a Raw Response from HttpUrlConnection.
     * @param connection Connection
     * @return Response
     * @throws IOException exception
     */
    static RawResponse fromConnection(HttpURLConnection connection) throws IOException {
        int statusCode = connection.getResponseCode();
        // getResponseCode returns -1 when the reply is not valid HTTP, so callers must handle a
        // null response.
        if (statusCode == -1) {
            return null;
        }
        Builder responseBuilder = new Builder();
        responseBuilder.statusCode = statusCode;
        responseBuilder.contentType=connection.getContentType();
        Map<String, List<String>> headers = connection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // HttpURLConnection stores the status line under a null key, and skipping it keeps
            // only real named headers.
            if (entry.getKey() != null) {
                // Only the first value of each header is kept, so a repeated header such as
                // Set-Cookie loses its later values.
                responseBuilder.addHeader(entry.getKey(), entry.getValue().get(0));
            }
        }

        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            // getInputStream throws for error statuses such as 404, so the error body is read from
            // the error stream instead.
            inputStream = connection.getErrorStream();
        }

        StringBuffer buffer = new StringBuffer();
        // The error stream is null when the server sent no body
        if (inputStream != null) {
            int b;
            while ((b = inputStream.read()) != -1) {
                // read returns 0 to 255, so each char carries exactly one byte.
                buffer.append((char) b);
            }
        }
        // Each char holds one raw byte, so ISO-8859-1 restores the bytes unchanged
        responseBuilder.body = buffer.toString().getBytes("ISO-8859-1");

        return responseBuilder.build();
    }


    public byte[] getBody() {
        // The internal array is returned directly, so changes by a caller show up in this
        // response.
        return body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    static final class Builder {
        Headers.Builder headers = new Headers.Builder();

        int statusCode;

        String contentType;

        byte[] body;

        public final Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public final Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public final Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public final Builder addHeader(String name, String value) {
            this.headers.add(name, value);
            return this;
        }

        public final Builder addHeaders(Map<String, String> headers) {
            // Writes straight into the header map, so a name already present has its earlier value
            // replaced.
            this.headers.headerMap.putAll(headers);
            return this;
        }

        public final RawResponse build() {
            return new RawResponse(this);
        }


    }
}
