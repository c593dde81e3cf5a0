package checkout;

import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/**
 * A step of the payment details page run a moment after the page settles: kind 0 and 1 put the
 * keyboard away once the form's fields are filled.
 */
public class DelayedRunnable implements Runnable {
    private final LannovelXPaymentDetailsActivity activity;
    private final int kind;

    public DelayedRunnable(LannovelXPaymentDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.hideKeyboard();
        }
    }
}
