package com.lannovel.android.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads the member named by the attribute key of a JSON object body (e.g. "spotLightAds") into
 * the given type. A body without that member throws.
 */
public class AttributeResponseConverter<T> implements ResponseBodyConverter<T> {

    private static final Gson GSON = new Gson();

    private final Type   type;
    private final String attribute;

    public AttributeResponseConverter(Type type, String attribute) {
        this.type = type;
        this.attribute = attribute;
    }

    @Override
    public T convert(byte[] body) throws Exception {
        JsonObject root = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement element = root.get(attribute);
        if (element == null || element.isJsonNull()) {
            throw new JsonParseException("no " + attribute + " in the response");
        }
        return GSON.fromJson(element, type);
    }
}
