package com.lannovel.android.analytics;

import com.lannovel.ui.snbv3.view.CarsSnbSmartFilterWidget;

/**
 * Work a view schedules on its handler, by host and action:
 * 16, the smart filter strip: 3 s after it is shown its filters slide left, showing that the
 * strip scrolls.
 */
public class ScheduledTask implements Runnable {

    public final Object host;
    public final int action;

    public ScheduledTask(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 16 && host instanceof CarsSnbSmartFilterWidget) {
            CarsSnbSmartFilterWidget widget = (CarsSnbSmartFilterWidget) host;
            if (widget.container != null && widget.container.getChildCount() > 0) {
                widget.animateView(widget.container, "ToLEffect");
            }
        }
    }
}
