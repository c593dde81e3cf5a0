package callbacks;

import com.lannovel.ui.vapv2.base.BaseVapLayout;

/**
 * The ad page's posted work: 0, after the sections are placed, and 1, every half second after,
 * check which sections are on screen; 2, after the page is restored, places the sections again.
 */
public class DeferredTask implements Runnable {

    public final BaseVapLayout layout;
    public final int task;

    public DeferredTask(BaseVapLayout layout, int task) {
        this.layout = layout;
        this.task = task;
    }

    @Override
    public void run() {
        switch (task) {
            case 0:
            case 1:
                layout.scheduleVisibilityCheck();
                break;
            case 2:
                layout.restoredFromState = false;
                if (layout.getActivity() != null && layout.adDetailsLoader != null) {
                    layout.loadAdDetails();
                }
                break;
        }
    }
}
