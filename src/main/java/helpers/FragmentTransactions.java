package helpers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Starts fragment transactions.
 */
public final class FragmentTransactions {

    private FragmentTransactions() {
    }

    /**
     * A new transaction on the fragment manager; host is the manager it is begun from (the same
     * one).
     */
    public static FragmentTransaction begin(FragmentManager host, FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction();
    }
}
