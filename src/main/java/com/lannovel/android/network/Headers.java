package com.lannovel.android.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers of a request or a response, one value a name, in the order they were added.
 */
public final class Headers {

    final Map<String, String> headerMap;

    private Headers(Builder builder) {
        headerMap = new LinkedHashMap<>(builder.headerMap);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headerMap);
    }

    /** The value of a header, matched without regard to case; null when absent. */
    public String get(String name) {
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static final class Builder {
        final Map<String, String> headerMap = new LinkedHashMap<>();

        /** A later value for the same name replaces the earlier one. */
        public Builder add(String name, String value) {
            headerMap.put(name, value);
            return this;
        }

        public Builder addAll(Map<String, String> headers) {
            if (headers != null) {
                headerMap.putAll(headers);
            }
            return this;
        }

        public Headers build() {
            return new Headers(this);
        }
    }
}
