package builders;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Small builders of request maps and argument bundles.
 */
public class BundleBuilder {

    /** A map holding one entry. */
    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A bundle holding two strings. */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
