package com.lannovel.android.analytics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores a map of annotation type to its serialized values as a JSON object keyed by the
 * annotation's class name, and reads it back. Types that no longer load are skipped.
 */
class AnnotationTypeAdapter {

    String toJsonString(Map<Class<? extends Annotation>, String> annotations) {
        JsonObject object = new JsonObject();
        if (annotations != null) {
            for (Map.Entry<Class<? extends Annotation>, String> entry : annotations.entrySet()) {
                object.addProperty(entry.getKey().getName(), entry.getValue());
            }
        }
        return object.toString();
    }

    @SuppressWarnings("unchecked")
    Map<Class<? extends Annotation>, String> fromJsonString(String json) {
        Map<Class<? extends Annotation>, String> annotations = new LinkedHashMap<>();
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (String typeName : object.keySet()) {
            try {
                Class<?> type = Class.forName(typeName);
                if (type.isAnnotation()) {
                    annotations.put((Class<? extends Annotation>) type, object.get(typeName).getAsString());
                }
            } catch (ClassNotFoundException e) {
                // a type of an older version of the app: dropped
            }
        }
        return annotations;
    }
}
