package maps;

import java.util.HashMap;

/** Builds a HashMap holding one entry, to which the caller adds the rest. */
public final class MapBuilder {

    private MapBuilder() {
    }

    public static <V> HashMap<String, V> hashMapOf(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
