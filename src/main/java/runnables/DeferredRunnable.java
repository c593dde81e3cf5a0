package runnables;

import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

/**
 * 21: once the landing page has laid out, the first quote step's list is measured again, so the
 * page around it fits all its options.
 */
public class DeferredRunnable implements Runnable {

    public final Object host;
    public final int task;

    public DeferredRunnable(Object host, int task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == 21 && host instanceof GetQuotesFlowFragment) {
            GetQuotesFlowFragment fragment = (GetQuotesFlowFragment) host;
            if (fragment.recyclerView != null) {
                fragment.recyclerView.requestLayout();
            }
        }
    }
}
