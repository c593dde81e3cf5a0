package bundles;

import android.os.Bundle;

/**
 * Builds a Bundle of String extras from key, value pairs, e.g. of("from", "me").
 */
public class BundleBuilder
{
    public static Bundle of(String... keyValues)
    {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2)
        {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }
}
