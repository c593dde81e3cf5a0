package fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Starts fragment transactions on a fragment manager. */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return (owner != null ? owner : fragmentManager).beginTransaction();
    }
}
