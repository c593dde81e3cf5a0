package paymentlisteners;

import android.os.Bundle;
import android.view.View;

import com.lannovel.payment.CitrusWebPage;
import com.lannovel.payment.Util;

/**
 * The buttons of the card payment page's cancel dialog. kind 0: quit the payment, which ends on
 * the failure page; kind 1: stay on the page.
 */
public class CitrusDialogClickListener implements View.OnClickListener {
    private final CitrusWebPage activity;
    private final int kind;

    public CitrusDialogClickListener(CitrusWebPage activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (kind == 0) {
            Bundle extras = activity.extras != null ? new Bundle(activity.extras) : new Bundle();
            extras.putString("PaymentType", null);
            activity.finish();
            Util.paymentUnsuccessful(activity, extras);
        }
    }
}
