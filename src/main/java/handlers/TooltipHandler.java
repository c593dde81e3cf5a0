package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.tooltip.SimpleTooltip;

/**
 * Ends a tutorial tooltip: message 1 closes it, message 2 marks the tooltip as seen
 * ("show_tooltip" false), so it is not offered again.
 */
public class TooltipHandler extends Handler {
    public SimpleTooltip tooltip;

    public TooltipHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        dismissTooltip(tooltip, msg.what);
    }

    public static void dismissTooltip(SimpleTooltip tooltip, int what) {
        if (what == 1) {
            if (tooltip != null && tooltip.isShowing()) {
                tooltip.dismiss();
            }
        } else if (what == 2) {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "show_tooltip", false);
        }
    }
}
