package handlers;

import android.view.View;

import com.lannovel.events.Event;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.R;

/**
 * Shows an upgrade section once its fragment reported that it is bound: 0 pin to top, 1 move to
 * top, 2 premium, 3 spotlight.
 */
public class DialogHost implements Runnable {
    public static final int[] SECTIONS = {R.id.upgrade_section_p2t, R.id.upgrade_section_m2t,
            R.id.upgrade_section_premium, R.id.upgrade_section_spotlight};

    public final Object host;
    public final Event event;
    public final int section;

    public DialogHost(Object host, Event event, int section) {
        this.host = host;
        this.event = event;
        this.section = section;
    }

    @Override
    public void run() {
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            View container = activity.findViewById(SECTIONS[section]);
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
            GATracker.trackEvent("market", "market_upgradead", "_" + event.name + "_shown");
        }
    }
}
