package fragmenthelpers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/**
 * Starts a fragment transaction on a fragment manager.
 */
public final class TransactionHelper {

    private TransactionHelper() {
    }

    public static a_2 beginTransaction(FragmentManager manager, FragmentManager owner) {
        return new a_2(owner);
    }
}
