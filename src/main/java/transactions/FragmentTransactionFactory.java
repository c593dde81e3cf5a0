package transactions;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Starts a fragment transaction on the manager. */
public class FragmentTransactionFactory {

    public static FragmentTransaction create(FragmentManager manager, FragmentManager host) {
        return manager.beginTransaction();
    }
}
