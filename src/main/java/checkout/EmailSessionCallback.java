package checkout;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** The email was added to the store session; a failure is told. */
public class EmailSessionCallback implements Callback<String> {
    private final LannovelXPaymentDetailsActivity activity;

    public EmailSessionCallback(LannovelXPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.notifyLanguageChanged();
    }

    @Override
    public void onError(NetworkException exception) {
        activity.notifyLanguageChanged();
        LannovelXHelper.showToast(activity.getString(R.string.error_text));
    }
}
