package jsonutils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads from JSON arrays of objects. */
public final class JsonArrayHelper {

    private JsonArrayHelper() {
    }

    /**
     * The string under key in the object at index, or defaultValue when the index is out of
     * range, the element is no object, or the key holds no string.
     */
    public static String getStringAt(JsonArray array, int index, String key, String defaultValue) {
        if (array == null || index < 0 || index >= array.size()) {
            return defaultValue;
        }
        JsonElement element = array.get(index);
        if (element == null || !element.isJsonObject()) {
            return defaultValue;
        }
        JsonElement value = ((JsonObject) element).get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        return value.getAsString();
    }
}
