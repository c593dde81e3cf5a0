package b;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Bundles and header maps from key, value pairs, under the name this package's callers use; see
 * helpers.BundleBuilder.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static Bundle of(String... keyValues) {
        return helpers.BundleBuilder.bundleOf(keyValues);
    }

    public static HashMap<String, String> mapOf(String... keyValues) {
        return helpers.BundleBuilder.mapOf(keyValues);
    }

    /**
     * A header map holding the one header.
     */
    public static Map<String, String> singleHeader(String name, String value) {
        return helpers.BundleBuilder.mapOf(name, value);
    }
}
