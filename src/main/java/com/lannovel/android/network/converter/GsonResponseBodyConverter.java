package com.lannovel.android.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON body into the given type with Gson. A body that is not JSON of that shape, or
 * empty JSON, throws.
 */
public class GsonResponseBodyConverter<T> implements ResponseBodyConverter<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public GsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(byte[] body) throws Exception {
        T result = GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
        if (result == null) {
            throw new JsonParseException("empty body");
        }
        return result;
    }
}
