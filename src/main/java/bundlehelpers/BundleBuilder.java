package bundlehelpers;

import android.os.Bundle;

/** Bundles with a first entry. */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
