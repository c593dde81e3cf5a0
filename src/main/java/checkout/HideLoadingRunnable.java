package checkout;

import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** The payment details page ends its loading state. */
public class HideLoadingRunnable implements Runnable {
    private final LannovelXPaymentDetailsActivity activity;

    public HideLoadingRunnable(LannovelXPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.notifyLanguageChanged();
    }
}
