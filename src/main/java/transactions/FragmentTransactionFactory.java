package transactions;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/** Starts a fragment transaction on the manager. */
public class FragmentTransactionFactory {

    public static a_2 create(FragmentManager manager, FragmentManager host) {
        return new a_2(manager);
    }
}
