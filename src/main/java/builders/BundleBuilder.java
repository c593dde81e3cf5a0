package builders;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Small builders of request maps, argument bundles and fragment transactions.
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

    /** A new transaction on the fragment manager. */
    public static FragmentTransaction newTransaction(FragmentManager fragmentManager, Object owner) {
        return fragmentManager.beginTransaction();
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, Object owner) {
        return newTransaction(fragmentManager, owner);
    }
}
