package helpers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lannovel.tooltip.SimpleTooltip;

/**
 * Shows and hides a tooltip on the main thread after a delay: message 1 shows it, message 2
 * dismisses it. The tooltip may be set later (tooltip field), e.g. once its anchor exists.
 */
public class TooltipHandler extends Handler {
    public static final int SHOW = 1;
    public static final int DISMISS = 2;

    public SimpleTooltip tooltip;
    public final int kind;

    public TooltipHandler(SimpleTooltip tooltip, int kind) {
        super(Looper.getMainLooper());
        this.tooltip = tooltip;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        SimpleTooltip shown = tooltip;
        if (shown == null) return;
        try {
            if (msg.what == SHOW && !shown.isShowing()) {
                shown.show();
            } else if (msg.what == DISMISS && shown.isShowing()) {
                shown.dismiss();
            }
        } catch (RuntimeException e) {
            // the anchor's window is gone
        }
    }
}
