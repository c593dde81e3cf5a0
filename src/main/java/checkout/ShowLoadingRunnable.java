package checkout;

import com.lannovel.R;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** The payment details page shows its loading state. */
public class ShowLoadingRunnable implements Runnable {
    private final LannovelXPaymentDetailsActivity activity;

    public ShowLoadingRunnable(LannovelXPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress(activity.getString(R.string.please_wait));
    }
}
