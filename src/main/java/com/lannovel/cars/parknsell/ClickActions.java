package com.lannovel.cars.parknsell;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.old.utils.GATracker;

/**
 * The taps of the park-and-sell widgets.
 */
public class ClickActions {

    /**
     * A tap on the missed-call row of the sell widget: the event is recorded under the home page's
     * category and action, and the missed-call number is dialled.
     */
    public static class CallClickListener implements View.OnClickListener {

        public final PnsMissCallWidget widget;
        public final int type;

        public CallClickListener(PnsMissCallWidget widget, int type) {
            this.widget = widget;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (widget.gaCategory != null && widget.gaAction != null) {
                GATracker.trackEvent(widget.gaCategory, widget.gaAction, "_sellToLannovel_click");
            }
            Utils.dialMissedCallNumber(v.getContext());
        }
    }
}
