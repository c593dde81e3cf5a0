package com.lannovel.android.analytics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the annotations of an event into storable text and back, and keeps those a provider
 * takes. An annotation's values (strings, primitives and enums) are stored as a JSON object of
 * member name to value; reading builds an annotation instance that returns them.
 */
final class Utils {

    private Utils() {
    }

    static Map<Class<? extends Annotation>, String> getSerializedAnnotationMap(Annotation[] annotations) {
        Map<Class<? extends Annotation>, String> map = new LinkedHashMap<>();
        if (annotations == null) {
            return map;
        }
        for (Annotation annotation : annotations) {
            JsonObject values = new JsonObject();
            for (Method member : annotation.annotationType().getDeclaredMethods()) {
                try {
                    Object value = member.invoke(annotation);
                    if (value instanceof Number) {
                        values.addProperty(member.getName(), (Number) value);
                    } else if (value instanceof Boolean) {
                        values.addProperty(member.getName(), (Boolean) value);
                    } else if (value instanceof Enum) {
                        values.addProperty(member.getName(), ((Enum<?>) value).name());
                    } else if (value != null) {
                        values.addProperty(member.getName(), String.valueOf(value));
                    }
                } catch (Exception e) {
                    // a member that can't be read is left out; its default is used when read back
                }
            }
            map.put(annotation.annotationType(), values.toString());
        }
        return map;
    }

    static Annotation[] getDeserializedAnnotations(Map<Class<? extends Annotation>, String> map) {
        if (map == null) {
            return null;
        }
        List<Annotation> annotations = new ArrayList<>();
        for (Map.Entry<Class<? extends Annotation>, String> entry : map.entrySet()) {
            annotations.add(newAnnotation(entry.getKey(), JsonParser.parseString(entry.getValue()).getAsJsonObject()));
        }
        return annotations.toArray(new Annotation[0]);
    }

    /** The annotations whose type is one of the accepted types; null when there are none. */
    static Annotation[] getFilteredAnnotations(Annotation[] annotations, Collection<Class<? extends Annotation>> accepted) {
        if (annotations == null || accepted == null) {
            return null;
        }
        List<Annotation> filtered = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (accepted.contains(annotation.annotationType())) {
                filtered.add(annotation);
            }
        }
        return filtered.isEmpty() ? null : filtered.toArray(new Annotation[0]);
    }

    static Annotation[] getFilteredAnnotations(Annotation[] annotations, Class<? extends Annotation>[] accepted) {
        return getFilteredAnnotations(annotations, accepted == null ? null : Arrays.asList(accepted));
    }

    private static Annotation newAnnotation(final Class<? extends Annotation> type, final JsonObject values) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("annotationType")) {
                    return type;
                }
                if (name.equals("toString")) {
                    return "@" + type.getName() + values;
                }
                if (name.equals("hashCode")) {
                    return type.hashCode() ^ values.hashCode();
                }
                if (name.equals("equals")) {
                    return proxy == args[0];
                }
                JsonElement value = values.get(name);
                if (value == null) {
                    return method.getDefaultValue();
                }
                return readValue(method.getReturnType(), value);
            }
        };
        return (Annotation) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Class<?> type, JsonElement value) {
        if (type == int.class) return value.getAsInt();
        if (type == long.class) return value.getAsLong();
        if (type == boolean.class) return value.getAsBoolean();
        if (type == float.class) return value.getAsFloat();
        if (type == double.class) return value.getAsDouble();
        if (type == short.class) return value.getAsShort();
        if (type == byte.class) return value.getAsByte();
        if (type == char.class) return value.getAsString().charAt(0);
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, value.getAsString());
        return value.getAsString();
    }
}
