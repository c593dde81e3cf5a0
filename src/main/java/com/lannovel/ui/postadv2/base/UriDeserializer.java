/*
 * Gson deserializer that turns a JSON string value into an Android Uri by parsing it.
 */
package com.lannovel.ui.postadv2.base;

import android.net.Uri;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public class UriDeserializer implements JsonDeserializer<Uri> {

    @Override
    public final Uri deserialize(JsonElement json, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        return Uri.parse(json.getAsString());
    }
}
