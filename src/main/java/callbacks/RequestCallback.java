package callbacks;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;
import com.lannovel.quikrx.LannovelXPaymentOption;

/**
 * Response callback of the store's checkout, one case per kind.
 * kind 6: the delivery address was saved (payment details): delivery goes on.
 * kind 7: the card gateway's signature of the order (payment options): the wait ends; without
 * one the payment fails.
 */
public class RequestCallback implements Callback<String> {
    private final Object host;
    private final int kind;

    public RequestCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (kind == 6) {
            LannovelXPaymentDetailsActivity activity = (LannovelXPaymentDetailsActivity) host;
            activity.notifyLanguageChanged();
            activity.proceedToDelivery();
        } else if (kind == 7) {
            ((LannovelXPaymentOption) host).notifyLanguageChanged();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (kind == 6) {
            LannovelXPaymentDetailsActivity activity = (LannovelXPaymentDetailsActivity) host;
            activity.notifyLanguageChanged();
            LannovelXHelper.showToast(activity.getString(R.string.error_text));
        } else if (kind == 7) {
            LannovelXPaymentOption activity = (LannovelXPaymentOption) host;
            activity.notifyLanguageChanged();
            activity.showPaymentFailure();
        }
    }
}
