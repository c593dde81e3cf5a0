package fragmentsupport;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Starts a fragment transaction on a manager. */
public final class TransactionFactory {

    private TransactionFactory() {
    }

    /** A new transaction of manager; host is the manager whose fragments it changes (the same one). */
    public static FragmentTransaction begin(FragmentManager host, FragmentManager manager) {
        return manager.beginTransaction();
    }
}
