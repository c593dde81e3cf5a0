package transactions;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Starts fragment transactions on a fragment manager. The second manager is the
 * one the transaction is recorded for; callers pass the same manager twice.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return (owner != null ? owner : fragmentManager).beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return beginTransaction(fragmentManager, owner);
    }
}
