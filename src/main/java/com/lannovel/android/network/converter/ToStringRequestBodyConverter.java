package com.lannovel.android.network.converter;

import java.nio.charset.StandardCharsets;

/**
 * Sends the body's text (toString) as UTF-8.
 */
public class ToStringRequestBodyConverter<T> implements RequestBodyConverter<T> {

    @Override
    public byte[] convert(T body) {
        return String.valueOf(body).getBytes(StandardCharsets.UTF_8);
    }
}
