package com.lannovel.android.network;

import com.lannovel.android.network.converter.RequestBodyConverter;

import java.util.Map;

/**
 * An HTTP request as the network layer sends it: method, URL, headers, body with its content
 * type, a priority and a tag (used to cancel requests as a group).
 */
public class Request {

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    private final Method   method;
    private final String   url;
    private final Headers  headers;
    private final byte[]   body;
    private final String   contentType;
    private final Object   tag;
    private final Priority priority;

    Request(Builder builder) {
        method = builder.method != null ? builder.method : Method.GET;
        url = builder.url;
        body = builder.body;
        contentType = builder.contentType;
        tag = builder.tag;
        priority = builder.priority == null ? Priority.NORMAL : builder.priority;
        Headers.Builder headerBuilder = new Headers.Builder().addAll(builder.headers);
        // The content type travels as a header unless one was set explicitly.
        if (contentType != null && headerBuilder.build().get("Content-Type") == null) {
            headerBuilder.add("Content-Type", contentType);
        }
        headers = headerBuilder.build();
    }

    public Method getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public Object getTag() {
        return tag;
    }

    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    public static class Builder {
        public Method   method;
        public String   url;
        public String   contentType;
        public byte[]   body;
        public Object   tag;
        public Priority priority = Priority.NORMAL;
        final Map<String, String> headers = new java.util.LinkedHashMap<>();

        public Builder() {
        }

        /** Converts the body now; the converter decides the bytes (JSON, plain text). */
        public <T> Builder setBody(T body, RequestBodyConverter<T> converter) {
            this.body = converter.convert(body);
            return this;
        }

        public <T> Builder body(T body, RequestBodyConverter<T> converter) {
            return setBody(body, converter);
        }

        public <T> Builder setRequestBody(T body, RequestBodyConverter<T> converter) {
            return setBody(body, converter);
        }

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
