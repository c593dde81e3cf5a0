package helpers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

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
    public static a_2 begin(FragmentManager host, FragmentManager fragmentManager) {
        return new a_2(fragmentManager);
    }
}
