package com.lannovel.android.network.converter;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Sends the body as JSON written by Gson (a map becomes a JSON object).
 */
public class GsonRequestBodyConverter<T> implements RequestBodyConverter<T> {

    private static final Gson GSON = new Gson();

    @Override
    public byte[] convert(T body) {
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }
}
