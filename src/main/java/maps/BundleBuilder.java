package maps;

import java.util.HashMap;

/**
 * A map of one entry, e.g. the client header of a request.
 */
public class BundleBuilder {

    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> hashMapOf(K key, V value) {
        return mapOf(key, value);
    }
}
