package helpers;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Small builders the app's code calls by these names: String maps and Bundles from key, value
 * pairs (e.g. mapOf("X-Lannovel-Client", "jobs"), bundleOf("from", "me", "to", "you")).
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    /**
     * A map of the given pairs: keys at even, values at odd positions.
     */
    public static HashMap<String, String> mapOf(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> hashMapOf(String... keyValues) {
        return mapOf(keyValues);
    }

    /**
     * A Bundle of String extras from the given pairs.
     */
    public static Bundle bundleOf(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    public static Bundle of(String... keyValues) {
        return bundleOf(keyValues);
    }
}
