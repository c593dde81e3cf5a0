package com.lannovel.android.network.converter;

import java.nio.charset.StandardCharsets;

/**
 * Hands the body over as text, read as UTF-8.
 */
public class ToStringResponseBodyConverter implements ResponseBodyConverter<String> {

    @Override
    public String convert(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
