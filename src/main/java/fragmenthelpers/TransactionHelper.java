package fragmenthelpers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Starts a fragment transaction on a fragment manager.
 */
public final class TransactionHelper {

    private TransactionHelper() {
    }

    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager owner) {
        return owner.beginTransaction();
    }
}
