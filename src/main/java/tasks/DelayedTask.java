package tasks;

import android.view.MenuItem;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.utils.LocationMenuUtils;

/**
 * Run shortly after the toolbar's location item is set up (kind 1): the first time only, a tooltip
 * under the item tells the user the city can be changed there; it closes by itself after 4 s.
 */
public class DelayedTask implements Runnable {
    public static final String SHOWN_KEY = "location_menu_tooltip_shown";

    public final int kind;
    public final LocationMenuUtils utils;
    public final MenuItem menuItem;

    public DelayedTask(int kind, LocationMenuUtils utils, MenuItem menuItem) {
        this.kind = kind;
        this.utils = utils;
        this.menuItem = menuItem;
    }

    @Override
    public void run() {
        if (kind != 1 || utils.handler == null) return;
        View anchor = menuItem.getActionView();
        if (anchor == null || anchor.getWindowToken() == null) return;
        if (SharedPreferenceManager.getBoolean(LannovelApplication.context, SHOWN_KEY, false)) return;
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(anchor.getContext());
        builder.anchorView = anchor;
        builder.text(R.string.location_menu_tooltip);
        builder.dismissOnClick = true;
        utils.tooltip = builder.build();
        utils.handler.tooltip = utils.tooltip;
        utils.handler.sendEmptyMessage(1);
        utils.handler.sendEmptyMessageDelayed(2, 4000);
        SharedPreferenceManager.putBoolean(LannovelApplication.context, SHOWN_KEY, true);
    }
}
