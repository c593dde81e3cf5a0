package fragmentsupport;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/** Starts a fragment transaction on a manager (the app's transaction class, androidx.fragment.app.a_2). */
public final class TransactionFactory {

    private TransactionFactory() {
    }

    /** A new transaction of manager; host is the manager whose fragments it changes (the same one). */
    public static a_2 begin(FragmentManager host, FragmentManager manager) {
        return new a_2(manager);
    }
}
