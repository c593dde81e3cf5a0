package helper;

import java.util.HashMap;

/**
 * Header maps from key, value pairs, under the name this package's callers use; see
 * helpers.BundleBuilder.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static HashMap<String, String> mapOf(String... keyValues) {
        return helpers.BundleBuilder.mapOf(keyValues);
    }
}
