package fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/** Starts fragment transactions (the app's a_2) on a fragment manager. */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static a_2 beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return new a_2(owner != null ? owner : fragmentManager);
    }
}
