package deferred;

import com.lannovel.ui.filterv2.base.BaseFilterManager;

/**
 * Work of the filter form run once it may touch its views: 19 lays the loaded attributes out.
 */
public class DeferredRunnable implements Runnable {

    public final BaseFilterManager manager;
    public final int task;

    public DeferredRunnable(BaseFilterManager manager, int task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == 19 && !manager.activity.isFinishing()) {
            manager.setup();
        }
    }
}
